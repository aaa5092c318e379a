package com.prilenia.repository;

import i.a.h0.n_2;

/**
 * Maps every error in verifyLogin to false instead of a failure.
 */
final class ReturnFalseOnError<T, R> implements n_2<Throwable, Boolean> {
    public static final ReturnFalseOnError INSTANCE = new ReturnFalseOnError();

    ReturnFalseOnError() {
    }

    @Override
    public final Boolean apply(Throwable it) {
        kotlin.c0.e.l_2.e(it, "it");
        return Boolean.FALSE;
    }
}
