/*
 * Dagger factory for ResourceProvider through ContextModule. Each get() resolves a Context and
 * passes it to the static provideResourceProvider, which calls the module, where a new
 * ResourceProvider wraps that Context, and throws a NullPointerException if the module returns
 * null.
 */
package com.prilenia.ui8.di.providers;

import android.content.Context;
import com.prilenia.util.status.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceProviderFactory implements Factory<ResourceProvider> {
    private final ContextModule module;

    private final Provider<Context> contextProvider;

    public ResourceProviderFactory(ContextModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourceProviderFactory create(ContextModule module,
                                                 Provider<Context> contextProvider) {
        return new ResourceProviderFactory(module, contextProvider);
    }

    public static ResourceProvider provideResourceProvider(ContextModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideResourceProvider(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ResourceProvider get() {
        // Since the module constructs on every call, each get() returns a separate
        // ResourceProvider.
        return provideResourceProvider(module, contextProvider.get());
    }
}
