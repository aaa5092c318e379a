/*
 * Dagger factory whose result, a PinCodeRepository, comes from NmaModule.provideNmaDispatcher
 * applied to an NmaRequestManager. The static provideSettingsRepository is shared by get() and by
 * direct callers, and wraps the module call in a Preconditions check that throws a
 * NullPointerException with a fixed message on null.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.prilenia.scenes.remote.PinCodeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of PinCodeRepository from NmaModule. Each get() resolves the request manager provider
 * and asks the module for a new repository.
 */
public final class SettingsRepositoryFactory implements Factory<PinCodeRepository> {
    private final NmaModule module;

    private final Provider<NmaRequestManager> nmaRequestManagerProvider;

    public SettingsRepositoryFactory(NmaModule module,
            Provider<NmaRequestManager> nmaRequestManagerProvider) {
        this.module = module;
        this.nmaRequestManagerProvider = nmaRequestManagerProvider;
    }

    public static SettingsRepositoryFactory create(NmaModule module,
            Provider<NmaRequestManager> nmaRequestManagerProvider) {
        return new SettingsRepositoryFactory(module, nmaRequestManagerProvider);
    }

    /**
     * The method name mentions settings while the module call is provideNmaDispatcher and the type
     * is PinCodeRepository; the names do not line up, so search by type when tracing.
     */
    public static PinCodeRepository provideSettingsRepository(NmaModule instance,
                                                        NmaRequestManager nmaRequestManager) {
        return Preconditions.checkNotNull(instance.provideNmaDispatcher(nmaRequestManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PinCodeRepository get() {
        return provideSettingsRepository(module, nmaRequestManagerProvider.get());
    }
}
