/*
 * Contract for listing, saving, updating, enabling, deleting and running scenes. getScenes streams
 * HttpSceneData wrappers, while getHttpScenes returns the raw HttpScene list directly without a
 * stream. DefaultImpls offers a fallback body for isSceneRunning.
 */
package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.Observable;

import java.util.List;

public interface SceneRepository {
    Observable<List<HttpSceneData>> getScenes();

    Observable<Boolean> isSceneRunning();

    List<HttpScene> getHttpScenes();

    io.reactivex.Completable deleteScene(final String sceneID);

    io.reactivex.Completable setSceneEnabled(HttpScene scene, final boolean enabled);

    io.reactivex.Completable saveScene(HttpSceneData scene);

    io.reactivex.Completable updateScene(HttpSceneData scene);

    io.reactivex.Completable runScene(String sceneId);

    final class DefaultImpls {

        /**
         * Ignores the repository it is given and emits a single false, then completes.
         */
        public static Observable<Boolean> isSceneRunning(SceneRepository sceneRepository) {
            return Observable.just(false);
        }
    }
}
