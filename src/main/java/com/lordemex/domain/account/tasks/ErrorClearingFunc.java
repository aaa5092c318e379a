package com.lordemex.domain.account.tasks;

import java.util.List;

import n.n.f_2;

public final class ErrorClearingFunc implements f_2<Throwable, List> {
    public final List files;

    public ErrorClearingFunc(List list) {
        this.files = list;
    }

    /**
     * Clears the files for the error, then returns the same list instance this object was built
     * with.
     */
    @Override // n.n.f_2
    public final List call(Throwable error) {
        List files = this.files;
        FileListUseCase.clearOnError(files, error);
        return files;
    }
}
