/*
 * Dagger factory that builds SceneInteractor instances from a scene repository provider and a
 * schedulers provider. create wraps the providers, and newInstance builds directly from resolved
 * values. get reads both providers on every call and passes the results to newInstance.
 */
package com.prilenia.ui.wifi.connection;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

public final class SceneInteractorFactory implements Factory<SceneInteractor> {

    private final javax.inject.Provider<SceneRepository> sceneRepositoryProvider;
    private final javax.inject.Provider<AppRxSchedulers> rxSchedulersProvider;

    public SceneInteractorFactory(javax.inject.Provider<SceneRepository> sceneRepositoryProvider,
                                  javax.inject.Provider<AppRxSchedulers> rxSchedulersProvider) {
        this.sceneRepositoryProvider = sceneRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static SceneInteractorFactory create(javax.inject.Provider<SceneRepository> sceneRepositoryProvider,
                                                javax.inject.Provider<AppRxSchedulers> rxSchedulersProvider) {
        return new SceneInteractorFactory(sceneRepositoryProvider,
                rxSchedulersProvider);
    }

    public static SceneInteractor newInstance(SceneRepository sceneRepository,
                                              AppRxSchedulers rxSchedulers) {
        return new SceneInteractor(sceneRepository, rxSchedulers);
    }

    @Override
    public SceneInteractor get() {
        // Each get() pulls fresh values from both providers and returns a new SceneInteractor.
        // Whether the underlying repository and schedulers are shared therefore depends on the
        // providers, not on this factory.
        return newInstance(sceneRepositoryProvider.get(),
                rxSchedulersProvider.get());
    }
}
