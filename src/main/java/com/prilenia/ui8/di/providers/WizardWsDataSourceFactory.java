/*
 * Dagger factory for WizardWsDataSource. Each get() resolves an NmaRequestManager from its
 * provider and passes it to WizardModule.provideWizardWsDataSource, which wraps it in a new data
 * source, so no two get() calls return the same data source.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.WizardWsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WizardWsDataSourceFactory implements Factory<WizardWsDataSource> {
    private final WizardModule module;

    private final Provider<NmaRequestManager> nmaRequestManagerProvider;

    public WizardWsDataSourceFactory(WizardModule module, Provider<NmaRequestManager> nmaRequestManagerProvider) {
        this.module = module;
        this.nmaRequestManagerProvider = nmaRequestManagerProvider;
    }

    public static WizardWsDataSourceFactory create(WizardModule module, Provider<NmaRequestManager> nmaRequestManagerProvider) {
        return new WizardWsDataSourceFactory(module, nmaRequestManagerProvider);
    }

    /**
     * Static form for when the request manager is already resolved. A null argument throws inside
     * the module, and a null result throws here with the given message.
     */
    public static WizardWsDataSource provideWizardSource(WizardModule module, NmaRequestManager nmaRequestManager) {
        return Preconditions.checkNotNull(module.provideWizardWsDataSource(nmaRequestManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WizardWsDataSource get() {
        return provideWizardSource(module, nmaRequestManagerProvider.get());
    }
}
