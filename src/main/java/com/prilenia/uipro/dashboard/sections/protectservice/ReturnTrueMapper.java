/*
 * Maps each Void item from the emergency use case to TRUE, which dispatchAlarm's subscriber reads
 * as success.
 */
package com.prilenia.uipro.dashboard.sections.protectservice;

import rx.functions.Func1;

final class ReturnTrueMapper<T, R> implements Func1<Void, Boolean> {

    static final ReturnTrueMapper INSTANCE = new ReturnTrueMapper();

    ReturnTrueMapper() {
    }

    @Override
    public final Boolean call(Void t) {
        return Boolean.TRUE;
    }
}
