package com.lordemex.domain.account.tasks;

import java.util.List;

import rx.functions.Func1;

public final class ErrorClearingFunc implements Func1<Throwable, List> {
    public final List files;

    public ErrorClearingFunc(List list) {
        this.files = list;
    }

    /**
     * Clears the files for the error, then returns the same list instance this object was built
     * with.
     */
    @Override // rx.functions.Func1
    public final List call(Throwable error) {
        List files = this.files;
        AccountUploadUseCase.access$2900(files, error);
        return files;
    }
}
