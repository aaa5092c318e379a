/*
 * Dagger factory for AnalyticsTracker via ContextModule.provideContextStorage. Each get() first
 * resolves a Context from the provider, then passes it with the module to the static
 * provideContextStorage, which rejects a null result with a NullPointerException carrying the
 * fixed message.
 */
package com.prilenia.ui8.di.providers;

import android.content.Context;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextStorageFactory implements Factory<AnalyticsTracker> {
    private final ContextModule module;

    private final Provider<Context> contextProvider;

    public ContextStorageFactory(ContextModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextStorageFactory create(ContextModule module,
            Provider<Context> contextProvider) {
        return new ContextStorageFactory(module, contextProvider);
    }

    public static AnalyticsTracker provideContextStorage(ContextModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideContextStorage(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AnalyticsTracker get() {
        // The Context is fetched on every call, so if the provider returns a different Context,
        // the tracker built here is bound to that one.
        return provideContextStorage(module, contextProvider.get());
    }
}
