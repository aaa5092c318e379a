/*
 * Dagger factory that adapts a generic RestDataSource into an NmaRestDataSource via
 * NmaModule.provideNmaRestDataSource. get() resolves the RestDataSource provider on each call and
 * forwards to the static method, whose Preconditions check raises a NullPointerException if the
 * module returns null.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.NmaRestDataSource;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.RestDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NmaRestDataSourceFactory implements Factory<NmaRestDataSource> {
    private final NmaModule module;

    private final Provider<RestDataSource> restDataSourceProvider;

    public NmaRestDataSourceFactory(NmaModule module, Provider<RestDataSource> restDataSourceProvider) {
        this.module = module;
        this.restDataSourceProvider = restDataSourceProvider;
    }

    public static NmaRestDataSourceFactory create(NmaModule module,
            Provider<RestDataSource> restDataSourceProvider) {
        return new NmaRestDataSourceFactory(module, restDataSourceProvider);
    }

    /**
     * Callable directly with an already-built RestDataSource, skipping the provider;
     * NmaRestDataSource is the type RestUseCaseFactory takes as its restDataSource input.
     */
    public static NmaRestDataSource provideNmaRestDataSource(NmaModule instance, RestDataSource restDataSource) {
        return Preconditions.checkNotNull(instance.provideNmaRestDataSource(restDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NmaRestDataSource get() {
        return provideNmaRestDataSource(module, restDataSourceProvider.get());
    }
}
