/*
 * Saves scenes through a SceneRepository, choosing between creating and updating. The save runs on
 * the network scheduler and its result is delivered on the main scheduler. Listing scenes is a
 * direct synchronous read from the repository.
 */
package com.prilenia.ui.wifi.connection;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Completable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SceneInteractor {
    private final SceneRepository sceneRepository;
    private final AppRxSchedulers rxSchedulers;

    public SceneInteractor(SceneRepository sceneRepository,
                           AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(sceneRepository, "sceneRepository");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        this.sceneRepository = sceneRepository;
        this.rxSchedulers = rxSchedulers;
    }

    /**
     * isNew true calls saveScene and false calls updateScene. The chain is only built here;
     * nothing runs until it is subscribed.
     */
    private final Completable buildSaveSceneChain(boolean isNew, HttpSceneData sceneData) {
        if (isNew) {
            return sceneRepository.saveScene(sceneData);
        }
        return sceneRepository.updateScene(sceneData);
    }

    /**
     * Synchronous read on the caller's thread, with no scheduler switch.
     */
    public final List<HttpScene> getScenes() {
        return sceneRepository.getHttpScenes();
    }

    public final Completable saveScene(HttpSceneData sceneData, boolean isNew) {
        Intrinsics.checkNotNullParameter(sceneData, "sceneData");
        // subscribeOn moves the repository work onto the network scheduler. observeOn delivers
        // completion or error on the main scheduler, so callbacks can touch UI state.
        Completable catchedSaveChain = buildSaveSceneChain(isNew, sceneData)
                .subscribeOn(rxSchedulers.getNetwork())
                .observeOn(rxSchedulers.getMain());
        Intrinsics.checkNotNullExpressionValue(catchedSaveChain, "getSceneSavingChain(isNe\u2026erveOn(rxSchedulers.main)");
        return catchedSaveChain;
    }
}
