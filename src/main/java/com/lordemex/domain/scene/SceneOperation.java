/*
 * Deletes a scene by its id. execute passes the id to SceneRepository.deleteScene and wraps the
 * returned Completable with the injected AppRxSchedulers through applySchedulersCompletable.
 */
package com.lordemex.domain.scene;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SceneOperation {

    private final SceneRepository sceneRepository;
    private final AppRxSchedulers rxSchedulers;

    /**
     * Kotlin's Intrinsics null-checks both dependencies here and the id in execute, throwing on
     * null before anything is stored or requested.
     */
    public SceneOperation(SceneRepository sceneRepository, AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(sceneRepository, "sceneRepository");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        this.sceneRepository = sceneRepository;
        this.rxSchedulers = rxSchedulers;
    }

    public Completable execute(String args) {
        Intrinsics.checkNotNullParameter(args, "args");
        return RxSchedulersKt.applySchedulersCompletable(sceneRepository.deleteScene(args), rxSchedulers);
    }

}
