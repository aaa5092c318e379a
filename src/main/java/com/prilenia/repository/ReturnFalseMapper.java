package com.prilenia.repository;

import i.a.h0.n_2;

/**
 * Any failure while reading the unit's firmware flag counts as false.
 */
final class ReturnFalseMapper<T, R> implements n_2<Throwable, Boolean> {
    public static final ReturnFalseMapper INSTANCE = new ReturnFalseMapper();

    ReturnFalseMapper() {
    }

    @Override
    public final Boolean apply(Throwable it) {
        kotlin.c0.e.l_2.e(it, "it");
        return Boolean.FALSE;
    }
}
