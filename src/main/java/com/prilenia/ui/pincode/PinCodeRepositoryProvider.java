/*
 * Dagger factory for PinCodeRepository. getInstance returns one shared factory, created lazily on
 * first use through the holder class. get and newInstance build a new repository on every call.
 */
package com.prilenia.ui.pincode;

import dagger.internal.Factory;

public final class PinCodeRepositoryProvider implements Factory<PinCodeRepository> {

    private static final class SingletonHolder {
        private static final PinCodeRepositoryProvider INSTANCE =
                new PinCodeRepositoryProvider();
    }

    public static PinCodeRepositoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static PinCodeRepository newInstance() {
        return new PinCodeRepository();
    }

    @Override
    public PinCodeRepository get() {
        return newInstance();
    }
}
