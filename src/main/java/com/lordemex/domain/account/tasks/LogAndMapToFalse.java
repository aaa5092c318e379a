package com.lordemex.domain.account.tasks;

import n.n.f_2;

/**
 * Stateless singleton that prints the error's stack trace and always returns FALSE.
 */
final class LogAndMapToFalse<T, R> implements f_2<Throwable, Boolean> {
    public static final LogAndMapToFalse INSTANCE = new LogAndMapToFalse();

    @Override
    public final Boolean call(Throwable it) {
        it.printStackTrace();
        return Boolean.FALSE;
    }
}
