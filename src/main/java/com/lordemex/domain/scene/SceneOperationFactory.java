package com.lordemex.domain.scene;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import g.b.c;

import j.a.a;

public final class SceneOperationFactory implements c<SceneOperation> {

    private final a<SceneRepository> sceneRepositoryProvider;
    private final a<AppRxSchedulers> rxSchedulersProvider;

    public SceneOperationFactory(a<SceneRepository> sceneRepositoryProvider,
        a<AppRxSchedulers> rxSchedulersProvider) {
        this.sceneRepositoryProvider = sceneRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static SceneOperationFactory create(a<SceneRepository> sceneRepositoryProvider,
        a<AppRxSchedulers> rxSchedulersProvider) {
        return new SceneOperationFactory(sceneRepositoryProvider, rxSchedulersProvider);
    }

    public static SceneOperation newInstance(SceneRepository sceneRepository,
        AppRxSchedulers rxSchedulers) {
        return new SceneOperation(sceneRepository, rxSchedulers);
    }

    /**
     * Every get() builds a fresh SceneOperation and reads both providers again. newInstance takes
     * the repository first and the schedulers second, matching the SceneOperation constructor.
     */
    @Override public SceneOperation get() {
        return newInstance(sceneRepositoryProvider.get(), rxSchedulersProvider.get());
    }

}
