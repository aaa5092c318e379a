/*
 * Dagger factory for MetricsClient with no dependencies: get() asks
 * ContextModule.provideMetricsClient, which returns MetricsClient.getInstance(), and the static
 * helper throws a NullPointerException if that is null.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.common.metrics.MetricsClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetricsClientFactory implements Factory<MetricsClient> {
    private final ContextModule module;

    public MetricsClientFactory(ContextModule module) {
        this.module = module;
    }

    public static MetricsClientFactory create(ContextModule module) {
        return new MetricsClientFactory(module);
    }

    /**
     * Needs no Context, unlike the other ContextModule factories, so only the module is held.
     */
    public static MetricsClient provideMetricsClient(ContextModule instance) {
        return Preconditions.checkNotNull(instance.provideMetricsClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MetricsClient get() {
        return provideMetricsClient(module);
    }
}
