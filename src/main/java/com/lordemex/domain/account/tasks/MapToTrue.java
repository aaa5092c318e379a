package com.lordemex.domain.account.tasks;

import n.n.f_2;

/**
 * Stateless singleton that ignores its Void input and always returns TRUE.
 */
final class MapToTrue<T, R> implements f_2<Void, Boolean> {
    public static final MapToTrue INSTANCE = new MapToTrue();


    @Override
    public final Boolean call(Void it) {
        return Boolean.TRUE;
    }
}
