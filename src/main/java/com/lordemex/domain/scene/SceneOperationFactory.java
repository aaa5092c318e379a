/*
 * Dagger factory for SceneOperation. Each call to get() reads a SceneRepository and an
 * AppRxSchedulers from their providers and builds a new SceneOperation from them. The static
 * create and newInstance methods offer the same construction without a factory instance.
 */
package com.lordemex.domain.scene;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneOperationFactory implements Factory<SceneOperation> {

    private final Provider<SceneRepository> sceneRepositoryProvider;
    private final Provider<AppRxSchedulers> rxSchedulersProvider;

    public SceneOperationFactory(Provider<SceneRepository> sceneRepositoryProvider,
        Provider<AppRxSchedulers> rxSchedulersProvider) {
        this.sceneRepositoryProvider = sceneRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static SceneOperationFactory create(Provider<SceneRepository> sceneRepositoryProvider,
        Provider<AppRxSchedulers> rxSchedulersProvider) {
        return new SceneOperationFactory(sceneRepositoryProvider, rxSchedulersProvider);
    }

    /**
     * newInstance skips the providers but still goes through the SceneOperation constructor, so
     * its null checks apply.
     */
    public static SceneOperation newInstance(SceneRepository sceneRepository,
        AppRxSchedulers rxSchedulers) {
        return new SceneOperation(sceneRepository, rxSchedulers);
    }

    @Override public SceneOperation get() {
        // Both providers are read on every call and nothing is cached, so the providers' scopes
        // decide whether the repository and schedulers are shared.
        return newInstance(sceneRepositoryProvider.get(), rxSchedulersProvider.get());
    }

}
