/*
 * Dagger module that builds three app-level objects: a WifiCredentials2, a WifiSetupRepository
 * wired to this module's CompositeDisposable, and an AddControllerHolder. The disposable container
 * is fixed at construction and shared by every WifiSetupRepository the module produces.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.NmaRestDataSource;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerHolder;
import com.prilenia.ui8.o1.a.b.b.account.AccountHolder;
import com.prilenia.ui8.o1.wifi.WifiCredentials2;
import com.prilenia.ui.wifi.connection.WifiSetupRepository;
import com.lordemex.domain.util.AppRxSchedulers;
import dagger.Module;
import dagger.Provides;
import io.reactivex.disposables.CompositeDisposable;
import org.jetbrains.annotations.NotNull;

@Module
public final class AppModule {
    /**
     * Passed into each WifiSetupRepository this module creates, so all of them receive the same
     * container instance rather than one each.
     */
    private final CompositeDisposable disposables;

    public AppModule(@NotNull CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Provides
    @NotNull
    public final WifiCredentials2 provideAppConfig() {
        // A new, empty instance on every call. Nothing is read from storage here.
        return new WifiCredentials2();
    }

    /**
     * Combines the three injected sources with the module-held disposables; the disposables go
     * first in the constructor call and are not a graph dependency.
     */
    @Provides
    @NotNull
    public final WifiSetupRepository provideRestUseCase(@NotNull NmaRestDataSource restDataSource, @NotNull AppRxSchedulers appRxSchedulers, @NotNull AccountHolder localMmsDataSource) {
        return new WifiSetupRepository(this.disposables, restDataSource, appRxSchedulers, localMmsDataSource);
    }

    @Provides
    @NotNull
    public final AddControllerHolder provideAddControllerPresenter() {
        return new AddControllerHolder(null, 1, null);
    }
}
