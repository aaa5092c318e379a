/*
 * Maps each Void success item to true, typically paired with LogAndMapToFalse. It is stateless and
 * shared through INSTANCE.
 */
package com.lordemex.domain.account.tasks;

import rx.functions.Func1;

final class MapToTrue<T, R> implements Func1<Void, Boolean> {
    public static final MapToTrue INSTANCE = new MapToTrue();


    @Override
    public final Boolean call(Void it) {
        return Boolean.TRUE;
    }
}
