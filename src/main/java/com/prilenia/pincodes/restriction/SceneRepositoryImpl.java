/*
 * Keeps an in-memory list of hub scenes and publishes it, along with a flag for reaching the
 * configured scene limit, through two BehaviorSubjects. The first subscription to getScenes, or a
 * panel connection seen by refreshOnPanelConnected, triggers fetchScenes, which zips scenes,
 * devices and rooms into HttpSceneData and registers the broadcast handlers once. Those handlers
 * then patch the cached list for scene add, change, delete and run events, and reload it on room
 * edits or deletes. Run, save, update, delete and enable calls go straight to the scene API and
 * leave the cache alone. clear() cancels subscriptions and resets state so the cycle can start
 * again.
 */
package com.prilenia.pincodes.restriction;

import android.annotation.SuppressLint;
import android.content.Context;

import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;
import com.prilenia.core.DataCoreManager;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.HubSceneMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.SceneEventMapper;
import com.prilenia.repository.BaseRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.scenes.remote.SceneApi;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScene;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomDeleted;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomEdited;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneAdded;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneChanged;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneDeleted;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneRun;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import util.log.Logger;

public final class SceneRepositoryImpl extends BaseRepository implements SceneRepository {
    private final SceneEventMapper sceneMapper;
    private final HubSceneMapper sceneToEzloSceneMapper;
    private final SceneApi sceneNmaDataSource;
    private final DeviceRepository deviceNmaRepository;
    private final RoomRepositoryImpl roomNmaRepository;
    private final BroadcastRepository broadcastApp;
    /**
     * Current snapshot. Handlers swap in a new list instead of editing this one, so lists already
     * emitted keep their contents, but the HttpScene objects inside are shared and run events
     * change their status in place.
     */
    private List<HttpSceneData> scenes = CollectionsKt.emptyList();
    /**
     * Read once from app resources in the constructor; emitScenesState compares the scene count
     * with it.
     */
    private final int maxSceneCount;
    /**
     * Emits true whenever the cached list holds at least maxSceneCount scenes; isSceneRunning
     * returns it.
     */
    private final BehaviorSubject<Boolean> sceneLimitReached = BehaviorSubject.create();
    /**
     * Not final because clear() completes it and puts a fresh subject in its place once it has
     * held a value.
     */
    private BehaviorSubject<List<HttpSceneData>> scenesSubject;
    /**
     * Collects the broadcast and panel-connection subscriptions so clear() can cancel them
     * together.
     */
    private final CompositeDisposable disposables;
    /**
     * Makes sure the six event handlers are registered only once per lifecycle; clear() resets it.
     */
    private boolean broadcastsSubscribed;

    public SceneRepositoryImpl(
            Context context,
            SceneEventMapper mapperScene,
            HubSceneMapper sceneToEzloSceneMapper,
            SceneApi sceneNmaDataSource,
            DeviceRepository deviceNmaRepository,
            RoomRepositoryImpl roomNmaRepository,
            BroadcastRepository broadcastApp) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mapperScene, "mapperScene");
        Intrinsics.checkNotNullParameter(sceneToEzloSceneMapper, "sceneToEzloSceneMapper");
        Intrinsics.checkNotNullParameter(sceneNmaDataSource, "sceneNmaDataSource");
        Intrinsics.checkNotNullParameter(deviceNmaRepository, "deviceNmaRepository");
        Intrinsics.checkNotNullParameter(roomNmaRepository, "roomNmaRepository");
        Intrinsics.checkNotNullParameter(broadcastApp, "broadcastApp");
        this.sceneMapper = mapperScene;
        this.sceneToEzloSceneMapper = sceneToEzloSceneMapper;
        this.sceneNmaDataSource = sceneNmaDataSource;
        this.deviceNmaRepository = deviceNmaRepository;
        this.roomNmaRepository = roomNmaRepository;
        this.broadcastApp = broadcastApp;
        // The context is used only to read this integer and is not kept.
        this.maxSceneCount = context.getResources().getInteger(com.homeautomation.signature.R.integer.atom_max_scene_count);
        BehaviorSubject<List<HttpSceneData>> create = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "BehaviorSubject.create<List<HttpSceneData>>()");
        this.scenesSubject = create;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Publishes the list and the limit flag together; every path that changes scenes calls this
     * afterwards. For example, with a limit of 20, a list of 20 scenes emits true and one of 19
     * emits false.
     */
    private final void emitScenesState() {
        this.scenesSubject.onNext(this.scenes);
        this.sceneLimitReached.onNext(this.scenes.size() >= this.maxSceneCount);
    }

    // Loads scenes, devices and rooms together; each source falls back to an empty list on error.
    @SuppressLint("CheckResult")
    private final void fetchScenes() {
        Logger.info("Requesting Scenes");
        // Broadcasts start flowing once scenes are first requested; the flag stops later fetches,
        // from room events or panel reconnects, from adding duplicate handlers.
        if (!this.broadcastsSubscribed) {
            this.broadcastsSubscribed = true;
            subscribeToBroadcasts();
        }
        // Single.zip waits for all three sources. getRooms is an Observable, so first() takes its
        // first list, or an empty one if it completes with none. Since each source already turns
        // errors into empty lists, one failing source gives scenes mapped against empty devices or
        // rooms instead of failing the whole load.
        Single zip = Single.zip(
                this.sceneNmaDataSource.listScenes().onErrorReturn(SceneListErrorFallback.INSTANCE),
                this.deviceNmaRepository.loadEzloDevices().onErrorReturn(DeviceListErrorFallback.INSTANCE),
                this.roomNmaRepository.getRooms().first(CollectionsKt.emptyList()).onErrorReturn(RoomListErrorFallback.INSTANCE), new Function3<List<? extends HubScene>, List<? extends EzloDevice>, List<? extends Room>, List<? extends HttpSceneData>>() {
                    @Override
                    public final List<HttpSceneData> apply(List<? extends HubScene> sceneList, List<? extends EzloDevice> devices, List<? extends Room> rooms) {
                        Intrinsics.checkNotNullParameter(sceneList, "sceneList");
                        Intrinsics.checkNotNullParameter(devices, "devices");
                        Intrinsics.checkNotNullParameter(rooms, "rooms");
                        // Saves devices and rooms in shared DataCoreManager fields; the broadcast
                        // handlers, saveScene and updateScene later read ezloDevices from there,
                        // so they use what the latest fetch loaded.
                        DataCoreManager.ezloDevices = new ArrayList(devices);
                        DataCoreManager.roomsList = (List<Room>) rooms;
                        return SceneRepositoryImpl.this.sceneMapper.toHttpSceneList((List) sceneList, (List) devices, (List) rooms);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(zip, "Single.zip(\n            \u2026rooms)\n                })");
        // ScenesErrorFallback covers failures in the mapping itself, so the consumer always gets a
        // list. The disposable is not kept, so clear() does not cancel a fetch already in flight.
        zip.onErrorReturn(ScenesErrorFallback.INSTANCE).subscribe(new Consumer<List<? extends HttpSceneData>>() {
            @Override
            public final void accept(List<? extends HttpSceneData> list) {
                Logger.info("Scenes size: " + list.size());
                // Copies into a new list that this repository owns before publishing.
                SceneRepositoryImpl.this.scenes = new ArrayList<>(list);
                SceneRepositoryImpl.this.emitScenesState();
            }
        });
    }

    /**
     * Ten seconds after a run ends, sets that scene's status back to -1 and emits again. The write
     * goes to the HttpScene object itself, so it shows even if the list was replaced in the
     * meantime; if the scene was deleted, the current list is still emitted. The timer is not in
     * disposables, so clear() does not stop it.
     */
    @SuppressLint("CheckResult")
    private final void resetSceneStatusAfterDelay(final HttpSceneData sceneData) {
        Completable.timer(10L, TimeUnit.SECONDS).subscribe(new Action() {
            @Override
            public final void run() {
                HttpSceneData httpSceneData = sceneData;
                HttpScene scene = httpSceneData != null ? httpSceneData.scene : null;
                if (scene != null) {
                    scene.status = -1;
                }
                SceneRepositoryImpl.this.emitScenesState();
            }
        });
    }

    @SuppressLint("CheckResult")
    private final void subscribeToBroadcasts() {
        // Checks first for a cached scene with the same id; an add event for an id already present
        // is ignored, so a scene that a fetch already loaded is not listed twice.
        Disposable subscribe = this.broadcastApp.observeEventsFromService(SceneAdded.class).subscribe(new Consumer<SceneAdded>() {
            @Override
            public final void accept(SceneAdded sceneAdded) {
                Object existingScene;
                Iterator it = SceneRepositoryImpl.this.scenes.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        existingScene = null;
                        break;
                    }
                    existingScene = it.next();
                    if (Intrinsics.areEqual(((HttpSceneData) existingScene).scene.id, sceneAdded.get_id())) {
                        break;
                    }
                }
                HttpSceneData httpSceneData = (HttpSceneData) existingScene;
                if (httpSceneData == null) {
                    SceneEventMapper sceneEventMapper = SceneRepositoryImpl.this.sceneMapper;
                    Intrinsics.checkNotNullExpressionValue(sceneAdded, "sceneAdded");
                    ArrayList<EzloDevice> arrayList = DataCoreManager.ezloDevices;
                    Intrinsics.checkNotNullExpressionValue(arrayList, "DataCoreManager.ezloDevices");
                    HttpSceneData fromSceneAdded = sceneEventMapper.fromSceneAdded(sceneAdded, arrayList);
                    SceneRepositoryImpl sceneRepositoryImpl = SceneRepositoryImpl.this;
                    // Builds a new list with the mapped scene appended at the end instead of
                    // changing the old one.
                    sceneRepositoryImpl.scenes = CollectionsKt.plus(sceneRepositoryImpl.scenes, CollectionsKt.listOf(fromSceneAdded));
                    SceneRepositoryImpl.this.emitScenesState();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "broadcastApp.register(Sc\u2026      }\n                }");
        RxSubscribeKt.clearWith(subscribe, this.disposables);
        // Rebuilds the list in the same order and replaces every entry whose id matches with a
        // freshly mapped scene; a change for an unknown id leaves the contents as they were but
        // still emits.
        Disposable subscribe2 = this.broadcastApp.observeEventsFromService(SceneChanged.class).subscribe(new Consumer<SceneChanged>() {
            @Override
            public final void accept(SceneChanged sceneChanged) {
                List list = SceneRepositoryImpl.this.scenes;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    HttpSceneData httpSceneData = (HttpSceneData) it.next();
                    Object updatedScene;
                    if (Intrinsics.areEqual(httpSceneData.scene.id, sceneChanged.get_id())) {
                        SceneEventMapper sceneEventMapper = SceneRepositoryImpl.this.sceneMapper;
                        Intrinsics.checkNotNullExpressionValue(sceneChanged, "sceneChanged");
                        ArrayList<EzloDevice> arrayList2 = DataCoreManager.ezloDevices;
                        Intrinsics.checkNotNullExpressionValue(arrayList2, "DataCoreManager.ezloDevices");
                        updatedScene = sceneEventMapper.fromSceneChanged(sceneChanged, arrayList2);
                    } else {
                        updatedScene = httpSceneData;
                    }
                    arrayList.add(updatedScene);
                }
                SceneRepositoryImpl.this.scenes = arrayList;
                SceneRepositoryImpl.this.emitScenesState();
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe2, "broadcastApp.register(Sc\u2026cenes()\n                }");
        RxSubscribeKt.clearWith(subscribe2, this.disposables);
        // Keeps every scene whose id differs from the deleted one, so all entries with that id are
        // removed; if none match, the same contents are emitted again.
        Disposable subscribe3 = this.broadcastApp.observeEventsFromService(SceneDeleted.class).subscribe(new Consumer<SceneDeleted>() {
            @Override
            public final void accept(SceneDeleted sceneDeleted) {
                List list = SceneRepositoryImpl.this.scenes;
                ArrayList arrayList = new ArrayList();
                for (Object sceneData : list) {
                    if (!Intrinsics.areEqual(((HttpSceneData) sceneData).scene.id, sceneDeleted.get_id())) {
                        arrayList.add(sceneData);
                    }
                }
                SceneRepositoryImpl.this.scenes = arrayList;
                SceneRepositoryImpl.this.emitScenesState();
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe3, "broadcastApp.register(Sc\u2026cenes()\n                }");
        RxSubscribeKt.clearWith(subscribe3, this.disposables);
        Disposable subscribe4 = this.broadcastApp.observeEventsFromService(SceneRun.class).subscribe(new Consumer<SceneRun>() {
            @Override
            public final void accept(SceneRun sceneRun) {
                // Map the run status reported by the hub to the scene status code
                int sceneStatus;
                // Only three status strings map to codes: started gives 1, failed gives 2 and
                // finished gives 4; any other string gives -1. Each hash comparison is only a
                // quick pre-check, and the equals call decides the match.
                String status = sceneRun.getStatus();
                int hashCode = status.hashCode();
                if (hashCode != -1897185151) {
                    if (hashCode != -1281977283) {
                        if (hashCode == -673660814 && status.equals("finished")) {
                            sceneStatus = 4;
                        } else {
                            sceneStatus = -1;
                        }
                    } else if (status.equals("failed")) {
                        sceneStatus = 2;
                    } else {
                        sceneStatus = -1;
                    }
                } else if (status.equals("started")) {
                    sceneStatus = 1;
                } else {
                    sceneStatus = -1;
                }
                // Takes the first scene with the run's scene id; if none matches, nothing is
                // updated but the state is still emitted.
                Object matchedScene = null;
                Iterator it = SceneRepositoryImpl.this.scenes.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((HttpSceneData) next).scene.id, sceneRun.getScene_id())) {
                        matchedScene = next;
                        break;
                    }
                }
                HttpSceneData httpSceneData = (HttpSceneData) matchedScene;
                HttpScene scene = httpSceneData != null ? httpSceneData.scene : null;
                if (scene != null) {
                    // Changes the shared HttpScene in place, so subscribers receive the same list
                    // object again with the new status.
                    scene.status = sceneStatus;
                }
                SceneRepositoryImpl.this.emitScenesState();
                HttpScene httpScene = httpSceneData != null ? httpSceneData.scene : null;
                // Only a failed run (2) or a finished run (4) schedules the reset to -1; started
                // (1), unknown (-1) or a missing scene returns here. For example, "failed" sets 2
                // and the status goes back to -1 ten seconds later.
                if (httpScene == null || httpScene.status != 2) {
                    HttpScene httpScene2 = httpSceneData != null ? httpSceneData.scene : null;
                    if (httpScene2 == null || httpScene2.status != 4) {
                        return;
                    }
                }
                SceneRepositoryImpl.this.resetSceneStatusAfterDelay(httpSceneData);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe4, "broadcastApp.register(Sc\u2026dScene)\n                }");
        RxSubscribeKt.clearWith(subscribe4, this.disposables);
        // Scenes are mapped with the room list, so a room edit or delete reloads everything
        // through fetchScenes, which also refreshes DataCoreManager.roomsList.
        Disposable subscribe5 = this.broadcastApp.observeEventsFromService(RoomEdited.class).subscribe(new Consumer<RoomEdited>() {
            @Override
            public final void accept(RoomEdited roomEdited) {
                SceneRepositoryImpl.this.fetchScenes();
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe5, "broadcastApp.register(Ro\u2026cenes()\n                }");
        RxSubscribeKt.clearWith(subscribe5, this.disposables);
        Disposable subscribe6 = this.broadcastApp.observeEventsFromService(RoomDeleted.class).subscribe(new Consumer<RoomDeleted>() {
            @Override
            public final void accept(RoomDeleted roomDeleted) {
                SceneRepositoryImpl.this.fetchScenes();
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe6, "broadcastApp.register(Ro\u2026cenes()\n                }");
        RxSubscribeKt.clearWith(subscribe6, this.disposables);
    }

    /**
     * Sends the run request and drops its result; the cached status changes only when a SceneRun
     * broadcast arrives.
     */
    @Override
    public Completable runScene(String sceneId) {
        Intrinsics.checkNotNullParameter(sceneId, "sceneId");
        Completable ignoreElement = this.sceneNmaDataSource.runScene(sceneId).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(ignoreElement, "sceneNmaDataSource.runSc\u2026(sceneId).ignoreElement()");
        return ignoreElement;
    }

    /**
     * Returns whichever subject is current, so a subscriber that subscribed before clear() keeps
     * the old subject and sees it complete.
     */
    @Override
    public Observable<List<HttpSceneData>> getScenes() {
        Observable<List<HttpSceneData>> doOnSubscribe = this.scenesSubject.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                // Fetches when the subject has no value yet, its value is empty, or the cached
                // scenes are empty. For example, a new subscriber while 3 scenes are cached just
                // receives those 3 with no fetch.
                Collection collection = (Collection) SceneRepositoryImpl.this.scenesSubject.getValue();
                if (collection == null || collection.isEmpty() || !(!SceneRepositoryImpl.this.scenes.isEmpty())) {
                    SceneRepositoryImpl.this.fetchScenes();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(doOnSubscribe, "scenesSubject.doOnSubscr\u2026)\n            }\n        }");
        return doOnSubscribe;
    }

    /**
     * Only calls the API; the cached list loses the scene through the SceneDeleted handler or a
     * later fetch.
     */
    @Override
    public Completable deleteScene(String sceneId) {
        Intrinsics.checkNotNullParameter(sceneId, "sceneId");
        Completable ignoreElement = this.sceneNmaDataSource.deleteScene(sceneId).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(ignoreElement, "sceneNmaDataSource.delet\u2026(sceneId).ignoreElement()");
        return ignoreElement;
    }

    /**
     * Resolves the connection for the current controller key, then follows its status stream;
     * every PANEL_CONNECTED emission reloads scenes. An error anywhere in the chain is printed and
     * ends the subscription. It sits in disposables, so it must be called again after clear() to
     * keep listening.
     */
    public final void refreshOnPanelConnected() {
        Disposable subscribe = Injection.provideControllerConnectionsService().flatMap(ControllerConnectionMapper.INSTANCE).flatMapObservable(ConnectionStatusMapper.INSTANCE).subscribe(new Consumer<ControllerStatus>() {
            @Override
            public final void accept(ControllerStatus controllerStatus) {
                if (controllerStatus == ControllerStatus.PANEL_CONNECTED) {
                    SceneRepositoryImpl.this.fetchScenes();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "Injection.provideControl\u2026rowable::printStackTrace)");
        RxSubscribeKt.clearWith(subscribe, this.disposables);
    }

    /**
     * Returns the limit subject fed by emitScenesState, which emits whether the scene count has
     * reached maxSceneCount.
     */
    @Override
    public Observable<Boolean> isSceneRunning() {
        return this.sceneLimitReached;
    }

    /**
     * Maps the scene to a create request using the devices from the last fetch. Mapping runs at
     * call time, not on subscribe. An IllegalArgumentException from it becomes a failed
     * Completable that carries only its message; other exceptions are not caught and reach the
     * caller.
     */
    @Override
    public Completable saveScene(HttpSceneData sceneData) {
        Completable error;
        Intrinsics.checkNotNullParameter(sceneData, "sceneData");
        try {
            SceneApi sceneApi = this.sceneNmaDataSource;
            HubSceneMapper hubSceneMapper = this.sceneToEzloSceneMapper;
            ArrayList<EzloDevice> arrayList = DataCoreManager.ezloDevices;
            Intrinsics.checkNotNullExpressionValue(arrayList, "DataCoreManager.ezloDevices");
            error = sceneApi.createScene(hubSceneMapper.toHubSceneCreate(sceneData, arrayList)).ignoreElement();
            Intrinsics.checkNotNullExpressionValue(error, "sceneNmaDataSource.creat\u2026Devices)).ignoreElement()");
        } catch (IllegalArgumentException e) {
            error = Completable.error(new Throwable(e.getMessage()));
            Intrinsics.checkNotNullExpressionValue(error, "Completable.error(Throwable(exception.message))");
        }
        return error;
    }

    /**
     * Same flow as saveScene, but it sends an edit built by toHubScene and logs the mapping error
     * before returning it.
     */
    @Override
    public Completable updateScene(HttpSceneData sceneData) {
        Completable error;
        Intrinsics.checkNotNullParameter(sceneData, "sceneData");
        try {
            SceneApi sceneApi = this.sceneNmaDataSource;
            HubSceneMapper hubSceneMapper = this.sceneToEzloSceneMapper;
            ArrayList<EzloDevice> arrayList = DataCoreManager.ezloDevices;
            Intrinsics.checkNotNullExpressionValue(arrayList, "DataCoreManager.ezloDevices");
            error = sceneApi.editScene(hubSceneMapper.toHubScene(sceneData, arrayList)).ignoreElement();
            Intrinsics.checkNotNullExpressionValue(error, "sceneNmaDataSource.editS\u2026Devices)).ignoreElement()");
        } catch (IllegalArgumentException e) {
            Logger.error("Failed to save scene: " + e.getMessage());
            error = Completable.error(new Throwable(e.getMessage()));
            Intrinsics.checkNotNullExpressionValue(error, "Completable.error(Throwable(exception.message))");
        }
        return error;
    }

    /**
     * Returns a new list of the HttpScene objects from the current snapshot; the objects are
     * shared, so later status changes from run events show through them. An empty cache gives an
     * empty list.
     */
    @Override
    public List<HttpScene> getHttpScenes() {
        List<HttpSceneData> list = this.scenes;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (HttpSceneData httpSceneData : list) {
            arrayList.add(httpSceneData.scene);
        }
        return arrayList;
    }

    /**
     * Resets the repository so a later getScenes starts from nothing.
     */
    public final void clear() {
        this.scenes = CollectionsKt.emptyList();
        // A subject that never held a value is kept. One that has held a value is completed, so
        // current subscribers stop, and replaced, so getScenes hands out a fresh one.
        if (this.scenesSubject.hasValue()) {
            this.scenesSubject.onComplete();
            BehaviorSubject<List<HttpSceneData>> create = BehaviorSubject.create();
            Intrinsics.checkNotNullExpressionValue(create, "BehaviorSubject.create<List<HttpSceneData>>()");
            this.scenesSubject = create;
        }
        // Cancels the broadcast handlers and the panel-connection stream but leaves the container
        // reusable; resetting the flag lets the next fetchScenes register the handlers again.
        this.disposables.clear();
        this.broadcastsSubscribed = false;
    }

    /**
     * Uses only the scene's id and the flag; the cached copy is not changed here.
     */
    @Override
    public Completable setSceneEnabled(HttpScene scene, boolean isEnabled) {
        Intrinsics.checkNotNullParameter(scene, "scene");
        SceneApi sceneApi = this.sceneNmaDataSource;
        String sceneId = scene.id;
        Intrinsics.checkNotNullExpressionValue(sceneId, "scene.id");
        Completable ignoreElement = sceneApi.enableScene(sceneId, isEnabled).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(ignoreElement, "sceneNmaDataSource.enabl\u2026sEnabled).ignoreElement()");
        return ignoreElement;
    }
}
