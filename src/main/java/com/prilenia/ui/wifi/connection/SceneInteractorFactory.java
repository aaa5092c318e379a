package com.prilenia.ui.wifi.connection;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import g.b.c;

/**
 * Builds a new SceneInteractor on every get(); both providers are read each time and no instance
 * is kept.
 */
public final class SceneInteractorFactory implements c<SceneInteractor> {

    private final j.a.a<SceneRepository> sceneRepositoryProvider;
    private final j.a.a<AppRxSchedulers> rxSchedulersProvider;

    public SceneInteractorFactory(j.a.a<SceneRepository> sceneRepositoryProvider,
                                  j.a.a<AppRxSchedulers> rxSchedulersProvider) {
        this.sceneRepositoryProvider = sceneRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static SceneInteractorFactory create(j.a.a<SceneRepository> sceneRepositoryProvider,
                                                j.a.a<AppRxSchedulers> rxSchedulersProvider) {
        return new SceneInteractorFactory(sceneRepositoryProvider,
                rxSchedulersProvider);
    }

    /**
     * Static so an interactor can be built from ready instances without any providers.
     */
    public static SceneInteractor newInstance(SceneRepository sceneRepository,
                                              AppRxSchedulers rxSchedulers) {
        return new SceneInteractor(sceneRepository, rxSchedulers);
    }

    @Override
    public SceneInteractor get() {
        return newInstance(sceneRepositoryProvider.get(),
                rxSchedulersProvider.get());
    }
}
