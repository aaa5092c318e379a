/*
 * Used with onErrorReturn: prints the stack trace and returns false, so a failure arrives as an
 * ordinary false item. It is stateless and shared through INSTANCE.
 */
package com.lordemex.domain.account.tasks;

import rx.functions.Func1;

final class LogAndMapToFalse<T, R> implements Func1<Throwable, Boolean> {
    public static final LogAndMapToFalse INSTANCE = new LogAndMapToFalse();

    @Override
    public final Boolean call(Throwable it) {
        it.printStackTrace();
        return Boolean.FALSE;
    }
}
