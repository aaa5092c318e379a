package com.lordemex.domain.scene;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;
import com.lordemex.domain.util.RxSchedulersKt;

import i.a.b;

import kotlin.c0.e.l_2;

public final class SceneOperation {

    private final SceneRepository sceneRepository;
    private final AppRxSchedulers rxSchedulers;

    public SceneOperation(SceneRepository sceneRepository, AppRxSchedulers rxSchedulers) {
        l_2.e(sceneRepository, "sceneRepository");
        l_2.e(rxSchedulers, "rxSchedulers");
        this.sceneRepository = sceneRepository;
        this.rxSchedulers = rxSchedulers;
    }

    /**
     * Despite the class name, execute always deletes: args is the scene id passed to deleteScene,
     * and rxSchedulers is applied to the result.
     */
    public b execute(String args) {
        l_2.e(args, "args");
        return RxSchedulersKt.applySchedulersCompletable(sceneRepository.deleteScene(args), rxSchedulers);
    }

}
