/*
 * The doOnError action used by LogoutUseCase. It throws a RuntimeException whose message includes
 * the original error's message. The private constructor leaves INSTANCE as the only instance.
 */
package com.lordemex.domain.logout;

import rx.functions.Action1;

public final class LogoutErrorHandler implements Action1 {
    public static final LogoutErrorHandler INSTANCE = new LogoutErrorHandler();

    private LogoutErrorHandler() {
    }

    @Override
    public final void call(Object throwable) {
        LogoutUseCase.rethrowTimeout((Throwable) throwable);
        // rethrowTimeout always throws
        throw null;
    }
}
