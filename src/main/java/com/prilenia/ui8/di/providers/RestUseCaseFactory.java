/*
 * Dagger factory that assembles a WifiSetupRepository through AppModule.provideRestUseCase from
 * three graph dependencies: an NmaRestDataSource, an AppRxSchedulers and an AccountHolder. get()
 * resolves each provider on every call and passes the results to the static provideRestUseCase,
 * which null-checks the module result via Preconditions. The module adds its own
 * CompositeDisposable, so every repository built here shares that one container even though each
 * call constructs a new repository.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.NmaRestDataSource;
import com.prilenia.ui8.o1.a.b.b.account.AccountHolder;
import com.prilenia.ui.wifi.connection.WifiSetupRepository;
import com.lordemex.domain.util.AppRxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RestUseCaseFactory implements Factory<WifiSetupRepository> {
    private final AppModule module;

    private final Provider<NmaRestDataSource> restDataSourceProvider;

    private final Provider<AppRxSchedulers> rxSchedulersProvider;

    /**
     * Named for a local data source but typed AccountHolder; it becomes the fourth
     * WifiSetupRepository constructor argument, after the disposables, REST source and schedulers.
     */
    private final Provider<AccountHolder> localMmsDataSourceProvider;

    public RestUseCaseFactory(AppModule module, Provider<NmaRestDataSource> restDataSourceProvider,
            Provider<AppRxSchedulers> rxSchedulersProvider,
            Provider<AccountHolder> localMmsDataSourceProvider) {
        this.module = module;
        this.restDataSourceProvider = restDataSourceProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.localMmsDataSourceProvider = localMmsDataSourceProvider;
    }

    public static RestUseCaseFactory create(AppModule module,
            Provider<NmaRestDataSource> restDataSourceProvider,
            Provider<AppRxSchedulers> rxSchedulersProvider,
            Provider<AccountHolder> localMmsDataSourceProvider) {
        return new RestUseCaseFactory(module, restDataSourceProvider, rxSchedulersProvider, localMmsDataSourceProvider);
    }

    public static WifiSetupRepository provideRestUseCase(AppModule instance,
                                                                 NmaRestDataSource restDataSource,
                                                                 AppRxSchedulers appRxSchedulers,
                                                                 AccountHolder localMmsDataSource) {
        return Preconditions.checkNotNull(instance.provideRestUseCase(restDataSource, appRxSchedulers, localMmsDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WifiSetupRepository get() {
        // Providers resolve left to right: REST source, then schedulers, then account holder.
        return provideRestUseCase(module, restDataSourceProvider.get(), rxSchedulersProvider.get(), localMmsDataSourceProvider.get());
    }
}
