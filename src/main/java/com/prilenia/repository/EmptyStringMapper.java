package com.prilenia.repository;

import n.n.f_2;

/**
 * Maps the Void removal result to an empty string; removeUnit then ignores elements.
 */
final class EmptyStringMapper<T, R> implements f_2<Void, String> {
    public static final EmptyStringMapper INSTANCE = new EmptyStringMapper();

    EmptyStringMapper() {
    }

    @Override
    public final String call(Void it) {
        return "";
    }
}
