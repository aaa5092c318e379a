/*
 * A Func1 that ignores its input, the Void result of the account refresh, and returns the list
 * given at construction. AccountUploadUseCase uses it to emit its failure list after refreshing.
 */
package com.lordemex.domain.account.tasks;

import java.util.List;

import rx.functions.Func1;

public final class SubscribeAccessListUseCase implements Func1 {
    public final List accessList;

    public SubscribeAccessListUseCase(List accessList) {
        this.accessList = accessList;
    }

    @Override
    public final Object call(Object value) {
        List accessList = this.accessList;
        // The cast to Void accepts only null, so any non-null input throws ClassCastException. The
        // helper's return value is not used.
        AccountUploadUseCase.listIgnoringRefresh(accessList, (Void) value);
        return accessList;
    }
}
