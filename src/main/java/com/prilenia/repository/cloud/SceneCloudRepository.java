/*
 * Serves cloud scenes from an in-memory list and publishes every change through a BehaviorSubject,
 * which replays the latest list to each new observer. Every subscription to getScenes starts a
 * fresh fetch, and its result replaces the list and is pushed to all observers. runScene and
 * deleteScene edit that list and republish it. Save, update and enable only send requests and
 * leave the list alone until a later fetch.
 */
package com.prilenia.repository.cloud;

import android.annotation.SuppressLint;

import com.lordemex.data.service.mios.models.cloud.scene.GlobalScene;
import com.lordemex.data.service.mios.models.cloud.scene.requests.DeleteGlobalSceneRequest;
import com.lordemex.data.service.mios.models.cloud.scene.requests.SetEnabledGlobalSceneRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.scene.cloud.SceneSaveAction;
import com.lordemex.domain.interactors.scene.cloud.DeleteGlobalSceneUseCase;
import com.lordemex.domain.scene.cloud.ListGlobalScenes;
import com.lordemex.domain.interactors.scene.cloud.RunGlobalSceneUseCase;
import com.lordemex.domain.interactors.scene.cloud.SetGlobalSceneEnabledUseCase;
import com.lordemex.domain.scene.mapper.SceneMapper;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SceneCloudRepository implements SceneRepository {
    /**
     * Starts empty so that getHttpScenes and status updates work before the first fetch. Load and
     * delete replace it whole, while applySceneStatus edits its entries in place.
     */
    private List<HttpSceneData> scenes = Collections.emptyList();
    private final io.reactivex.subjects.BehaviorSubject<List<HttpSceneData>> scenesSubject;
    private final Observable<List<HttpSceneData>> scenesPublishedObservable;

    public SceneCloudRepository() {
        scenesSubject = io.reactivex.subjects.BehaviorSubject.create();
        // doOnSubscribe runs once per subscriber, so two observers cause two fetches; doOnDispose
        // only logs.
        scenesPublishedObservable = scenesSubject
                .doOnSubscribe(disposable -> onNewObserver())
                .doOnDispose(() -> onObserverLeft());
    }

    private void onNewObserver() {
        timber.log.Timber.d("onNewObserver");
        loadScenes();
    }

    private void onObserverLeft() {
        timber.log.Timber.d("onObserverLeft");
    }

    @SuppressLint("CheckResult")
    private void loadScenes() {
        new ListGlobalScenes().fetchScenes()
                .onErrorReturn(SceneListFallback.INSTANCE)
                .subscribe(list -> {
                    timber.log.Timber.d("Scenes size: " + list.size());
                    scenes = list;
                    scenesSubject.onNext(scenes);
                });
    }

    private void applySceneStatus(String sceneId, int status) {
        // Only the first scene with a matching id is changed; if none matches, nothing is
        // published.
        for (HttpSceneData data : scenes) {
            if (Objects.equals(data.scene.id, sceneId)) {
                data.scene.status = status;
                scenesSubject.onNext(scenes);
                return;
            }
        }
    }

    @Override
    public io.reactivex.Completable runScene(String sceneId) {
        // A failed run marks the scene with status 2 and a successful one with 4. onErrorComplete
        // swallows the error, so the 5-second timer always follows and then resets the status to
        // STATUS_NONE; a run that fails at once still completes for the caller about 5 seconds
        // later, with no error.
        return new RunGlobalSceneUseCase(sceneId).sendRunCommand().ignoreElements()
                .doOnError(error -> applySceneStatus(sceneId, 2))
                .doOnComplete(() -> applySceneStatus(sceneId, 4))
                .onErrorComplete()
                .concatWith(io.reactivex.Completable.timer(5L, TimeUnit.SECONDS).doOnComplete(() ->
                        applySceneStatus(sceneId, HttpScene.STATUS_NONE)));
    }

    @Override
    public Observable<List<HttpSceneData>> getScenes() {
        return scenesPublishedObservable;
    }

    @Override
    public io.reactivex.Completable deleteScene(String sceneId) {
        // Kotlin default-argument constructor: the second argument keeps its default value
        DeleteGlobalSceneRequest deleteSceneRequest = new DeleteGlobalSceneRequest(sceneId, 1);
        return new DeleteGlobalSceneUseCase(deleteSceneRequest).run()
                .doOnNext(deleted -> {
                    List<HttpSceneData> remaining = new ArrayList<>();
                    for (HttpSceneData data : scenes) {
                        if (!Objects.equals(data.scene.id, sceneId)) {
                            remaining.add(data);
                        }
                    }
                    scenes = remaining;
                    scenesSubject.onNext(scenes);
                })
                .ignoreElements();
    }

    @Override
    public Observable<Boolean> isSceneRunning() {
        return SceneRepository.DefaultImpls.isSceneRunning(this);
    }

    @Override
    public io.reactivex.Completable saveScene(HttpSceneData sceneData) {
        GlobalScene globalScene = SceneMapper.INSTANCE.toGlobalSceneFromData(sceneData);
        return new SceneSaveAction(globalScene).execute().ignoreElements();
    }

    @Override
    public io.reactivex.Completable updateScene(HttpSceneData sceneData) {
        GlobalScene globalScene = SceneMapper.INSTANCE.toGlobalSceneFromData(sceneData);
        return new SceneSaveAction(globalScene).execute().ignoreElements();
    }

    @Override
    public List<HttpScene> getHttpScenes() {
        // The list is a new copy, but the HttpScene objects are the ones held in the cache, so
        // changes made to them show up there.
        List<HttpScene> list = new ArrayList<>(scenes.size());
        for (HttpSceneData data : scenes) {
            list.add(data.scene);
        }
        return list;
    }

    @Override
    public io.reactivex.Completable setSceneEnabled(HttpScene scene, boolean enabled) {
        SetEnabledGlobalSceneRequest request = new SetEnabledGlobalSceneRequest(scene.id, enabled ? 1 : 0);
        return new SetGlobalSceneEnabledUseCase(request).run().ignoreElements();
    }
}
