/*
 * Sends scene commands (create, delete, edit, enable or disable, list, run) to a hub controller
 * and returns each outcome as an RxJava Single. Each public method builds a WsRequestBody with
 * HubReqBodyBuilder, takes the controller connections service from Injection, and flatMaps it
 * through an operation-specific Function. That Function wraps the body in a ControllerRequest
 * carrying the controller key and the class the reply should be read as. Work is subscribed on the
 * request manager's network scheduler and observed on its main scheduler. Listing also unwraps the
 * HubScenes reply into its list of scenes.
 */
package com.prilenia.scenes.remote;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.HubReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScene;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubSceneCreate;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenes;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * SceneApi provides access to remote API.
 */
public final class SceneApi {

    /**
     * Only the request manager's RxJava schedulers are read here; the request itself goes through
     * the connections service obtained from Injection.
     */
    private final NmaRequestManager requestManager;

    public SceneApi(NmaRequestManager nmaRequestManager) {
        this.requestManager = nmaRequestManager;
    }

    public Single<ResultCommon> createScene(HubSceneCreate hubScene) {
        NmaRequestManager nmaRequestManager = this.requestManager;
        // The request body is built at call time, before anyone subscribes, while the controller
        // key is read later inside apply when the Single runs. The false flag is passed through to
        // ControllerRequest unchanged.
        return Injection.provideControllerConnectionsService().flatMap(new CreateSceneFunction(HubReqBodyBuilder.INSTANCE.createScene(hubScene), false)).subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork()).observeOn(nmaRequestManager.getRxSchedulers().getMain());
    }

    public Single<ResultCommon> deleteScene(String sceneId) {
        NmaRequestManager nmaRequestManager = this.requestManager;
        // Same pipeline as createScene; only the body built for sceneId and the Function type
        // differ.
        return Injection.provideControllerConnectionsService().flatMap(new DeleteSceneFunction(HubReqBodyBuilder.INSTANCE.deleteScene(sceneId), false)).subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork()).observeOn(nmaRequestManager.getRxSchedulers().getMain());
    }

    public Single<ResultCommon> editScene(HubScene hubScene) {
        NmaRequestManager nmaRequestManager = this.requestManager;
        // The scene id comes from hubScene.get_id(), so a null hubScene throws here at call time
        // rather than as an error inside the returned Single.
        return Injection.provideControllerConnectionsService().flatMap(new EditSceneFunction(HubReqBodyBuilder.INSTANCE.editScene(hubScene.get_id(), hubScene), false)).subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork()).observeOn(nmaRequestManager.getRxSchedulers().getMain());
    }

    public Single<ResultCommon> enableScene(String sceneId, boolean enable) {
        NmaRequestManager nmaRequestManager = this.requestManager;
        // The enable value is carried in the request body, so a single call both enables and
        // disables.
        return Injection.provideControllerConnectionsService().flatMap(new EnableSceneFunction(HubReqBodyBuilder.INSTANCE.enableScene(sceneId, enable), false)).subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork()).observeOn(nmaRequestManager.getRxSchedulers().getMain());
    }

    public Single<List<HubScene>> listScenes() {
        NmaRequestManager nmaRequestManager = this.requestManager;
        // The Single is raw-typed because ListScenesFunction's output type is not tied to
        // HubScenes by generics; the reply is read as HubScenes by the class that Function passes.
        Single single = Injection.provideControllerConnectionsService().flatMap(new ListScenesFunction(HubReqBodyBuilder.INSTANCE.getScenesList(), false)).subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork()).observeOn(nmaRequestManager.getRxSchedulers().getMain());
        // The map is added after observeOn, so extracting the list runs on the main scheduler.
        return single.map(ScenesToListMapper.INSTANCE);
    }

    public Single<ResultCommon> runScene(String sceneId) {
        NmaRequestManager nmaRequestManager = this.requestManager;
        // Same pipeline as the other commands, with a reply read as ResultCommon.
        return Injection.provideControllerConnectionsService().flatMap(new RunSceneFunction(HubReqBodyBuilder.INSTANCE.runScene(sceneId), false)).subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork()).observeOn(nmaRequestManager.getRxSchedulers().getMain());
    }

    /**
     * Maps the connections service to a pending request. Each of the six Function classes here has
     * the same fields and the same logic, and differs only in the reply class passed to
     * ControllerRequest. The T and R type parameters are never tied to real types, so callers rely
     * on raw casts.
     */
    public static final class CreateSceneFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
        final WsRequestBody requestBody;
        final boolean flag;

        public CreateSceneFunction(WsRequestBody wsRequestBody, boolean flag) {
            this.requestBody = wsRequestBody;
            this.flag = flag;
        }

        @Override
        public final SingleSource<? extends T> apply(ControllerConnectionsService controllerConnectionsService) {
            // The ControllerRequest id reuses the request body's own id, so both carry the same
            // identifier.
            String id = this.requestBody.getId();
            String provideControllerKey = Injection.provideControllerKey();
            // A missing controller key is sent as an empty string rather than null, so the
            // ControllerRequest constructor never receives null here.
            if (provideControllerKey == null) {
                provideControllerKey = "";
            }
            // The raw Class cast lets ResultCommon.class satisfy the request's generic parameter.
            // The Single returned by executeRequest becomes the result of the outer flatMap.
            return controllerConnectionsService.executeRequest(new ControllerRequest<>(id, provideControllerKey, this.requestBody, (Class) ResultCommon.class, this.flag));
        }
    }

    /**
     * Unwraps the HubScenes reply for listScenes. It keeps no state, so one shared instance serves
     * every call.
     */
    static final class ScenesToListMapper<T, R> implements Function<HubScenes, List<? extends HubScene>> {
        public static final ScenesToListMapper INSTANCE = new ScenesToListMapper();

        @Override
        public final List<HubScene> apply(HubScenes hubScenes) {
            // The list is returned as HubScenes holds it; nothing here filters, sorts or copies
            // it.
            return hubScenes.getScenes();
        }
    }

    /**
     * Delete variant: its reply is read as ResultCommon.
     */
    public static final class DeleteSceneFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
        final WsRequestBody requestBody;
        final boolean flag;

        public DeleteSceneFunction(WsRequestBody wsRequestBody, boolean flag) {
            this.requestBody = wsRequestBody;
            this.flag = flag;
        }

        @Override
        public final SingleSource<? extends T> apply(ControllerConnectionsService controllerConnectionsService) {
            // The controller key is read each time the Single runs, so a key that changes between
            // building and subscribing is the one that gets sent.
            String id = this.requestBody.getId();
            String provideControllerKey = Injection.provideControllerKey();
            if (provideControllerKey == null) {
                provideControllerKey = "";
            }
            return controllerConnectionsService.executeRequest(new ControllerRequest<>(id, provideControllerKey, this.requestBody, (Class) ResultCommon.class, this.flag));
        }
    }

    /**
     * List variant: the only Function here whose reply is read as something other than
     * ResultCommon.
     */
    public static final class ListScenesFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
        final WsRequestBody requestBody;
        final boolean flag;

        public ListScenesFunction(WsRequestBody wsRequestBody, boolean flag) {
            this.requestBody = wsRequestBody;
            this.flag = flag;
        }

        @Override
        public final SingleSource<? extends T> apply(ControllerConnectionsService controllerConnectionsService) {
            String id = this.requestBody.getId();
            String provideControllerKey = Injection.provideControllerKey();
            if (provideControllerKey == null) {
                provideControllerKey = "";
            }
            // HubScenes.class makes the reply arrive as the wrapper that ScenesToListMapper then
            // unpacks into a list.
            return controllerConnectionsService.executeRequest(new ControllerRequest<>(id, provideControllerKey, this.requestBody, (Class) HubScenes.class, this.flag));
        }
    }

    /**
     * Run variant: its reply is read as ResultCommon.
     */
    public static final class RunSceneFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
        final WsRequestBody requestBody;
        final boolean flag;

        public RunSceneFunction(WsRequestBody wsRequestBody, boolean flag) {
            this.requestBody = wsRequestBody;
            this.flag = flag;
        }

        @Override
        public final SingleSource<? extends T> apply(ControllerConnectionsService controllerConnectionsService) {
            String id = this.requestBody.getId();
            String provideControllerKey = Injection.provideControllerKey();
            if (provideControllerKey == null) {
                provideControllerKey = "";
            }
            // A failure in executeRequest reaches the caller as an error of the Single returned by
            // runScene.
            return controllerConnectionsService.executeRequest(new ControllerRequest<>(id, provideControllerKey, this.requestBody, (Class) ResultCommon.class, this.flag));
        }
    }

    /**
     * Edit variant: the scene id is already placed in the body by editScene.
     */
    public static final class EditSceneFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
        final WsRequestBody requestBody;
        final boolean flag;

        public EditSceneFunction(WsRequestBody wsRequestBody, boolean flag) {
            this.requestBody = wsRequestBody;
            this.flag = flag;
        }

        @Override
        public final SingleSource<? extends T> apply(ControllerConnectionsService controllerConnectionsService) {
            String id = this.requestBody.getId();
            String provideControllerKey = Injection.provideControllerKey();
            if (provideControllerKey == null) {
                provideControllerKey = "";
            }
            // The reply is read as ResultCommon, as for every command except listing.
            return controllerConnectionsService.executeRequest(new ControllerRequest<>(id, provideControllerKey, this.requestBody, (Class) ResultCommon.class, this.flag));
        }
    }

    /**
     * Enable variant: the enable value travels inside the body, so this class needs no extra field
     * for it.
     */
    public static final class EnableSceneFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
        final WsRequestBody requestBody;
        final boolean flag;

        public EnableSceneFunction(WsRequestBody wsRequestBody, boolean flag) {
            this.requestBody = wsRequestBody;
            this.flag = flag;
        }

        @Override
        public final SingleSource<? extends T> apply(ControllerConnectionsService controllerConnectionsService) {
            String id = this.requestBody.getId();
            String provideControllerKey = Injection.provideControllerKey();
            if (provideControllerKey == null) {
                provideControllerKey = "";
            }
            // Same request shape as the other command variants; the flag comes from enableScene as
            // false.
            return controllerConnectionsService.executeRequest(new ControllerRequest<>(id, provideControllerKey, this.requestBody, (Class) ResultCommon.class, this.flag));
        }
    }
}
