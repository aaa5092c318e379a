/*
 * Dagger factory producing a SceneApi from NmaModule.provideNmaFetcher, given an
 * NmaRequestManager. get() resolves the request manager provider on each call and hands it to the
 * static provideSceneRepository, which throws a NullPointerException with a fixed message if the
 * module returns null.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.prilenia.scenes.remote.SceneApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SceneRepositoryFactory implements Factory<SceneApi> {
    private final NmaModule module;

    private final Provider<NmaRequestManager> nmaRequestManagerProvider;

    public SceneRepositoryFactory(NmaModule module,
            Provider<NmaRequestManager> nmaRequestManagerProvider) {
        this.module = module;
        this.nmaRequestManagerProvider = nmaRequestManagerProvider;
    }

    public static SceneRepositoryFactory create(NmaModule module,
            Provider<NmaRequestManager> nmaRequestManagerProvider) {
        return new SceneRepositoryFactory(module, nmaRequestManagerProvider);
    }

    /**
     * The method says SceneRepository, the module method is provideNmaFetcher and the type is
     * SceneApi; keep this call in step if any of them is renamed.
     */
    public static SceneApi provideSceneRepository(NmaModule instance,
                                                        NmaRequestManager nmaRequestManager) {
        return Preconditions.checkNotNull(instance.provideNmaFetcher(nmaRequestManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SceneApi get() {
        return provideSceneRepository(module, nmaRequestManagerProvider.get());
    }
}
