/*
 * Dagger factory building an NmaRequestManager through NmaModule from an AppRxSchedulers. Each
 * get() resolves the schedulers provider and forwards to the static provideNmaRequestManager,
 * which turns a null module result into a NullPointerException.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.domain.util.AppRxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NmaRequestManagerFactory implements Factory<NmaRequestManager> {
    private final NmaModule module;

    /**
     * Resolved per get(); if it is backed unscoped by SchedulersModule, each manager receives a
     * newly built AppRxSchedulers.
     */
    private final Provider<AppRxSchedulers> rxSchedulersProvider;

    public NmaRequestManagerFactory(NmaModule module, Provider<AppRxSchedulers> rxSchedulersProvider) {
        this.module = module;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static NmaRequestManagerFactory create(NmaModule module,
            Provider<AppRxSchedulers> rxSchedulersProvider) {
        return new NmaRequestManagerFactory(module, rxSchedulersProvider);
    }

    public static NmaRequestManager provideNmaRequestManager(NmaModule instance, AppRxSchedulers rxSchedulers) {
        return Preconditions.checkNotNull(instance.provideNmaRequestManager(rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NmaRequestManager get() {
        return provideNmaRequestManager(module, rxSchedulersProvider.get());
    }
}
