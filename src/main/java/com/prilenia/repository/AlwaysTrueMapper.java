package com.prilenia.repository;

import i.a.h0.n_2;

/**
 * Maps every success value, false included, to true.
 */
final class AlwaysTrueMapper<T, R> implements n_2<Boolean, Boolean> {
    public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();

    AlwaysTrueMapper() {
    }

    @Override
    public final Boolean apply(Boolean it) {
        kotlin.c0.e.l_2.e(it, "it");
        return Boolean.TRUE;
    }
}
