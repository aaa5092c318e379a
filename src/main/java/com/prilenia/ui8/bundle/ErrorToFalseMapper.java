/*
 * Rx error handler that maps any throwable to false, so in isRtosController a failed lookup reads
 * as a non-RTOS controller.
 */
package com.prilenia.ui8.bundle;

final class ErrorToFalseMapper<T, R> implements rx.functions.Func1<Throwable, Boolean> {
    public static final ErrorToFalseMapper INSTANCE = new ErrorToFalseMapper();

    ErrorToFalseMapper() {
    }

    @Override
    public final Boolean call(Throwable throwable) {
        return false;
    }
}
