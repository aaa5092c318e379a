/*
 * Routes every scene operation to one of three scene repositories, chosen by the connection type
 * read from ConnectionStateHolder each time a method is called. The chosen repository's stream is
 * returned, and most of them get subscribeOn onto the network scheduler; isSceneRunning and
 * getHttpScenes are passed through unchanged. The choice happens when the method runs, not on
 * subscription, so a stream obtained before a connection change keeps using the repository picked
 * then.
 */
package com.prilenia.repository;

import com.prilenia.repository.cloud.SceneCloudRepository;
import com.prilenia.pincodes.restriction.SceneRepositoryImpl;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Observable;

import java.util.List;

public final class SceneRouterRepository extends BaseRepository implements SceneRepository {
    private final SceneRepositoryImpl nmaRepository;
    private final com.prilenia.ui8.devicerepo.SceneRepository mmsRepository;
    private final SceneCloudRepository cloudRepository;
    private final AppRxSchedulers rxSchedulers;

    public SceneRouterRepository(SceneRepositoryImpl sceneNmaRepository,
            com.prilenia.ui8.devicerepo.SceneRepository sceneMmsRepository,
            SceneCloudRepository sceneCloudRepository, AppRxSchedulers appRxSchedulers) {
        nmaRepository = sceneNmaRepository;
        mmsRepository = sceneMmsRepository;
        cloudRepository = sceneCloudRepository;
        rxSchedulers = appRxSchedulers;
    }

    // Picks the scene repository that matches the current connection type.
    private SceneRepository getCurrentRepository() {
        // RemoteAccess goes to the remote-access repository and FullAccess to the local one. Any
        // other type falls through to the cloud repository, and so does null, because instanceof
        // is false for null.
        ConnectionType connectionType = ConnectionStateHolder.getConnectionType();
        return connectionType instanceof ConnectionType.RemoteAccess ? mmsRepository
                : connectionType instanceof ConnectionType.FullAccess ? nmaRepository : cloudRepository;
    }

    @Override
    public io.reactivex.Completable runScene(String sceneId) {
        // subscribeOn moves only the subscription work onto the network scheduler; items still
        // arrive on whatever thread the inner source emits on.
        return getCurrentRepository().runScene(sceneId).subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Observable<List<HttpSceneData>> getScenes() {
        return getCurrentRepository().getScenes().subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public io.reactivex.Completable deleteScene(String sceneId) {
        return getCurrentRepository().deleteScene(sceneId).subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Observable<Boolean> isSceneRunning() {
        // Returned without subscribeOn, so subscription work runs on the subscriber's thread.
        return getCurrentRepository().isSceneRunning();
    }

    @Override
    public io.reactivex.Completable saveScene(HttpSceneData sceneData) {
        return getCurrentRepository().saveScene(sceneData).subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public io.reactivex.Completable updateScene(HttpSceneData sceneData) {
        return getCurrentRepository().updateScene(sceneData).subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public List<HttpScene> getHttpScenes() {
        // A plain synchronous call, so it returns the chosen repository's current list with no
        // scheduling.
        return getCurrentRepository().getHttpScenes();
    }

    @Override
    public io.reactivex.Completable setSceneEnabled(HttpScene scene, boolean enabled) {
        return getCurrentRepository().setSceneEnabled(scene, enabled).subscribeOn(rxSchedulers.getNetwork());
    }
}
