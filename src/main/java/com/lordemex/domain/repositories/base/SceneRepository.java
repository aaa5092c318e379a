package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import i.a.p_2;

import java.util.List;

public interface SceneRepository {
    p_2<List<HttpSceneData>> getScenes();

    p_2<Boolean> isSceneRunning();

    /**
     * Synchronous list of raw HttpScene, unlike getScenes.
     */
    List<HttpScene> getHttpScenes();

    i.a.b deleteScene(final String sceneID);

    i.a.b setSceneEnabled(HttpScene scene, final boolean enabled);

    i.a.b saveScene(HttpSceneData scene);

    i.a.b updateScene(HttpSceneData scene);

    i.a.b runScene(String sceneId);

    final class SceneRepositoryDefaults {

        /**
         * Ignores the repository argument; the value is always false.
         */
        public static p_2<Boolean> falseObservable(SceneRepository sceneRepository) {
            return p_2.just(false);
        }
    }
}
