/*
 * Dagger factory that resolves a Context from its provider on each get() and passes it to
 * ContextModule.providePreferenceStorage, returning that result as a ResourceIdLookup.
 */
package com.prilenia.ui8.di.providers;

import android.content.Context;

import com.prilenia.ui8.bundle.ResourceIdLookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceProviderFactory implements Factory<ResourceIdLookup> {
    private final ContextModule module;

    private final Provider<Context> contextProvider;

    public DeviceProviderFactory(ContextModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DeviceProviderFactory create(ContextModule module, Provider<Context> contextProvider) {
        return new DeviceProviderFactory(module, contextProvider);
    }

    /**
     * Static form that needs an already resolved Context and no factory instance; it throws with
     * the given message if the module returns null.
     */
    public static ResourceIdLookup provideDevice(ContextModule module, Context context) {
        return Preconditions.checkNotNull(module.providePreferenceStorage(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ResourceIdLookup get() {
        return provideDevice(module, contextProvider.get());
    }
}
