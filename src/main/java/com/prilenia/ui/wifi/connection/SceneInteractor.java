package com.prilenia.ui.wifi.connection;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.util.AppRxSchedulers;

import i.a.b;

import java.util.List;

import kotlin.c0.e.l_2;

/**
 * Saves and lists scenes. getScenes returns a plain list on the caller's thread, while saveScene
 * hands the network and main schedulers to its chain.
 */
public final class SceneInteractor {
    private final SceneRepository sceneRepository;
    private final AppRxSchedulers rxSchedulers;

    public SceneInteractor(SceneRepository sceneRepository,
                           AppRxSchedulers rxSchedulers) {
        l_2.e(sceneRepository, "sceneRepository");
        l_2.e(rxSchedulers, "rxSchedulers");
        this.sceneRepository = sceneRepository;
        this.rxSchedulers = rxSchedulers;
    }

    /**
     * isNew true creates the scene through saveScene; false sends the same data to updateScene.
     */
    private final b buildSaveSceneChain(boolean isNew, HttpSceneData sceneData) {
        if (isNew) {
            return sceneRepository.saveScene(sceneData);
        }
        return sceneRepository.updateScene(sceneData);
    }

    public final List<HttpScene> getScenes() {
        return sceneRepository.getHttpScenes();
    }

    public final b saveScene(HttpSceneData sceneData, boolean isNew) {
        l_2.e(sceneData, "sceneData");
        b catchedSaveChain = buildSaveSceneChain(isNew, sceneData)
                .x(rxSchedulers.getNetwork())
                .p(rxSchedulers.getMain());
        l_2.d(catchedSaveChain, "getSceneSavingChain(isNe\u2026erveOn(rxSchedulers.main)");
        return catchedSaveChain;
    }
}
