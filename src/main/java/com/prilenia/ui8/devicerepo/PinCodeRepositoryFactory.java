/*
 * Dagger factory that builds PinCodeRepository from a provided pin code data source.
 */
package com.prilenia.ui8.devicerepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinCodeRepositoryFactory implements Factory<PinCodeRepository> {

    private final Provider<com.prilenia.ui.pincode.PinCodeRepository> provider;

    public PinCodeRepositoryFactory(Provider<com.prilenia.ui.pincode.PinCodeRepository> provider) {
        this.provider = provider;
    }

        public static PinCodeRepositoryFactory create(Provider<com.prilenia.ui.pincode.PinCodeRepository> provider) {
        return new PinCodeRepositoryFactory(provider);
    }

        public static PinCodeRepository newInstance(com.prilenia.ui.pincode.PinCodeRepository pinCodeMmsDataSource) {
        return new PinCodeRepository(pinCodeMmsDataSource);
    }

        @Override
    public PinCodeRepository get() {
        // Asks the provider on every call and builds a new repository each time; this factory does
        // no caching.
        return newInstance(provider.get());
    }
}
