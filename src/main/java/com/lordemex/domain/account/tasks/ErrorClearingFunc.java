package com.lordemex.domain.account.tasks;

import java.util.List;

import rx.functions.Func1;

public final class ErrorClearingFunc implements Func1<Throwable, List> {
    public final List files;

    public ErrorClearingFunc(List list) {
        this.files = list;
    }

    /**
     * Ignores the error and returns the same list instance this object was built with.
     */
    @Override // rx.functions.Func1
    public final List call(Throwable error) {
        List files = this.files;
        AccountUploadUseCase.listIgnoringError(files, error);
        return files;
    }
}
