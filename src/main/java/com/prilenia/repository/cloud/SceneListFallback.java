/*
 * onErrorReturn handler for the cloud scene load: any failure yields an empty scene list, so the
 * fetch still emits and replaces the cached scenes.
 */
package com.prilenia.repository.cloud;

import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

final class SceneListFallback implements Function<Throwable, List<HttpSceneData>> {
    public static final SceneListFallback INSTANCE = new SceneListFallback();

    @Override
    public List<HttpSceneData> apply(Throwable it) {
        return Collections.emptyList();
    }
}
