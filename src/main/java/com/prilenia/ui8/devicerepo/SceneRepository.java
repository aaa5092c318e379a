/*
 * Implements scene operations, most of them by building a new use case per call, executing it and
 * converting the RxJava 1 stream to RxJava 2. Mutations return Completables that ignore emitted
 * values and finish when the use case stream does. getHttpScenes instead reads scenes
 * synchronously from a static use case call.
 */
package com.prilenia.ui8.devicerepo;

import com.prilenia.repository.BaseRepository;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.useCases.scene.vera.DeleteSceneUseCase;
import com.lordemex.domain.useCases.scene.vera.CreateSceneUseCase;
import com.lordemex.domain.useCases.scene.vera.GetHttpScenesUseCase;
import com.lordemex.domain.useCases.scene.vera.GetRoomSceneDataUseCase;
import com.lordemex.domain.useCases.scene.vera.RunSceneUseCase;
import com.lordemex.domain.useCases.scene.vera.ToggleScenePausedUseCase;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SceneRepository extends BaseRepository implements com.lordemex.domain.repositories.base.SceneRepository {
    @Override
    public Completable saveScene(HttpSceneData sceneData) {
        // Uses only sceneData.scene; the creation use case's output is discarded.
        return RxJavaInterop.toV2Observable(new CreateSceneUseCase(sceneData.scene).execute()).ignoreElements();
    }

    @Override
    public Observable<List<HttpSceneData>> getScenes() {
        Observable scenes = RxJavaInterop.toV2Observable(new GetRoomSceneDataUseCase().execute());
        return scenes;
    }

    @Override
    public List<HttpScene> getHttpScenes() {
        // Returns a mutable copy, so callers can change it without touching the use case's list;
        // null stays null.
        List<HttpScene> scenes = GetHttpScenesUseCase.getScenes();
        return scenes != null ? CollectionsKt.toMutableList(scenes) : null;
    }

    @Override
    public Completable setSceneEnabled(HttpScene scene, boolean enabled) {
        Completable obs =RxJavaInterop.toV2Observable(new ToggleScenePausedUseCase(scene).execute()).ignoreElements();

        return obs ;
    }

    @Override
    public Completable runScene(String sceneId) {
        return RxJavaInterop.toV2Observable(new RunSceneUseCase(sceneId).execute()).ignoreElements();
    }

    @Override
    public Completable deleteScene(String sceneId) {
        return RxJavaInterop.toV2Observable(new DeleteSceneUseCase(sceneId).execute()).ignoreElements();
    }

    @Override
    public Completable updateScene(HttpSceneData sceneData) {
        // Updating reuses saveScene, so it runs the same creation use case.
        return this.saveScene(sceneData);
    }

    @Override
    public Observable<Boolean> isSceneRunning() {
        // Delegates to the interface's Kotlin default implementation through DefaultImpls.
        return com.lordemex.domain.repositories.base.SceneRepository.DefaultImpls.isSceneRunning(this);
    }
}
