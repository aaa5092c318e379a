package com.lordemex.domain.util;

import com.lordemex.domain.usecase.UseCase;

public final class AccountErrors {
    /**
     * Builds a new Throwable on every call, so each one carries its own stack trace.
     */
    public static Throwable noAccountError() {
        return new Throwable("no account available");
    }

    // Logs errors and replaces them with a null item.
    public static <T> rx.Observable<T> logAndSuppressErrors(UseCase<T> useCase) {
        return useCase.execute().doOnError(Throwable::printStackTrace).onErrorReturn(e -> null);
    }
}
