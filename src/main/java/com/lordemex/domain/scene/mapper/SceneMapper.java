/*
 * Converts scenes between the cloud GlobalScene model and the controller's HttpScene and
 * HttpSceneData models through one shared INSTANCE. Going to the controller side, each action's
 * parameters collapse into one HttpActionData, triggers and trigger groups come out empty, and
 * used abstracts become a single usersId string. Going back, each HttpActionData with arguments
 * becomes a text-command action carrying its first argument's value, and the scene gets a default
 * manual trigger param.
 */
package com.lordemex.domain.scene.mapper;

import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.HubScenesFieldAdapter;
import com.lordemex.data.service.mios.models.cloud.scene.GlobalScene;
import com.lordemex.data.service.mios.models.cloud.scene.actions.GlobalSceneAction;
import com.lordemex.data.service.mios.models.cloud.scene.actions.GlobalSceneActionParam;
import com.lordemex.data.service.mios.models.cloud.scene.triggers.GlobalSceneManualParam;
import com.lordemex.data.service.mios.models.cloud.scene.triggers.GlobalSceneParam;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SceneMapper {

    public static final SceneMapper INSTANCE = new SceneMapper();

    private GlobalSceneParam defaultParam(){
        return new GlobalSceneManualParam();
    }

    private SceneMapper(){}

    private HttpScene toHttpScene(GlobalScene globalScene) {
        HttpScene scene = new HttpScene(globalScene.getUuid(), globalScene.getName());
        // The controller-side scene gets empty Lua, an empty timer list and invisible set to 0,
        // whatever the cloud scene holds.
        scene.encodedLua = "";
        scene.groups = INSTANCE.toHttpActions(globalScene.getActions());
        scene.triggers = INSTANCE.toTriggers(globalScene.getTriggers());
        String abstracts = "";
        Iterable usedAbstracts = globalScene.getUsedAbstracts();
        if (usedAbstracts!=null){
            // Each used abstract gets a trailing comma; the list's toString() becomes usersId
            Collection suffixedAbstracts = new ArrayList(CollectionsKt.collectionSizeOrDefault(usedAbstracts, 10));
            Iterator iterator = usedAbstracts.iterator();

            while(iterator.hasNext()) {
                String usedAbstract = (String)iterator.next();
                suffixedAbstracts.add(usedAbstract + ",");
            }

            // Example: abstracts [a, b] become ["a,", "b,"], whose toString() gives "[a,, b,]";
            // with no used abstracts usersId stays an empty string.
            String joined = suffixedAbstracts.toString();
            if (joined!=null){
                abstracts = joined;
            }
        }
        scene.usersId = abstracts;

        scene.timers = CollectionsKt.emptyList();
        scene.invisible = 0;
        return scene;
    }

    private HttpSceneAction toHttpAction(GlobalSceneAction globalSceneAction) {
        Iterable parameters = globalSceneAction.getParameters();
        // All parameters fold into one HttpActionData, so a later parameter overwrites the device
        // id or arguments set by an earlier one; null parameters yield null, which toHttpActions
        // drops, while an empty list yields an action with empty data.
        if (parameters!=null){
            HttpActionData httpActionData = new HttpActionData();
            Iterator iterator = parameters.iterator();

            while(true) {
                while(iterator.hasNext()) {
                    GlobalSceneActionParam param = (GlobalSceneActionParam)iterator.next();
                    CharSequence abstractId = param.getAbstract();
                    // A parameter with a non-empty abstract becomes the device id, with action and
                    // service both set to "voi_control".
                    if (abstractId != null && abstractId.length() != 0) {
                        httpActionData.setDeviceId(param.getAbstract());
                        httpActionData.setAction("voi_control");
                        httpActionData.setService("voi_control");
                    }

                    CharSequence name = param.getName();
                    // A named parameter's value becomes the single TEXT argument; the name itself
                    // is not carried over.
                    if (name != null && name.length() != 0) {
                        httpActionData.setArguments(CollectionsKt.listOf(new ActionParam(HubScenesFieldAdapter.Companion.getTEXT(), param.getValue())));
                    }
                }

                return new HttpSceneAction(0, CollectionsKt.listOf(httpActionData));
            }
        }

        return null;
    }

    private List<HttpSceneAction> toHttpActions(List<GlobalSceneAction> actions){
        List result;
        // A null action list gives an empty result; actions whose conversion returns null are
        // skipped, so the result can be shorter than the input.
        if (actions!=null){
            ArrayList destination = new ArrayList();
            Iterator<GlobalSceneAction> item = actions.iterator();

            while(item.hasNext()) {
                GlobalSceneAction element = item.next();
                HttpSceneAction httpAction = INSTANCE.toHttpAction(element);
                if (httpAction!=null){
                    destination.add(httpAction);
                }
            }
            result = (List)destination;

        }else {
            result = CollectionsKt.emptyList();
        }
        return result;
    }

    /**
     * Both trigger conversions ignore their input and always return an empty list.
     */
    private List<Trigger> toTriggers(GlobalSceneParam globalSceneParam){
        return CollectionsKt.emptyList();
    }

    private List<TriggerGroup> toTriggerGroups(GlobalScene scene){
        return CollectionsKt.emptyList();
    }

    private GlobalSceneAction toGlobalAction(HttpActionData data){
        List<ActionParam> arguments = data.getArguments();
        // Only the first argument is used; a null or empty argument list gives null. Example:
        // device "d1" with first argument value "hi" becomes action "ac" holding a
        // send/text_command parameter for d1 followed by a text parameter "hi" typed string.
        if (arguments!=null) {
            ActionParam param = CollectionsKt.firstOrNull(arguments);
            if (param!=null){
                GlobalSceneActionParam commandParam = new GlobalSceneActionParam(data.getDeviceId(), "text_command", "send", null, null, null);
                GlobalSceneActionParam textParam = new GlobalSceneActionParam(null, null, null, "text", param.value, "string");
                return new GlobalSceneAction("ac", CollectionsKt.listOf(new GlobalSceneActionParam[]{commandParam, textParam}));
            }
        }
        return null;
    }

    private List<GlobalSceneAction> toGlobalActions(List<HttpSceneAction> httpActions){

        ArrayList result = new ArrayList();
        // Flattens every group's converted actions into one list in order; httpActions must be
        // non-null, and groups with a null action list add nothing.
        for (HttpSceneAction httpSceneAction : httpActions){
            Iterable actions = httpSceneAction.getActions();
            if (actions!=null){
                Collection globalActions = new ArrayList();
                Iterator iterator = actions.iterator();

                while(iterator.hasNext()) {
                    HttpActionData actionData = (HttpActionData)iterator.next();
                    GlobalSceneAction globalAction = INSTANCE.toGlobalAction(actionData);
                    if (globalAction!=null){
                        globalActions.add(globalAction);
                    }

                }

                result.addAll(globalActions);
            }
        }
        return result;
    }

    public final HttpSceneData toSceneData(GlobalScene globalScene){
        // Each scene gets a fresh empty Room and empty trigger groups, so no room data is taken
        // from the cloud scene.
        Room room = new Room();
        return new HttpSceneData(INSTANCE.toHttpScene(globalScene),room,INSTANCE.toTriggerGroups(globalScene));
    }

    public final List<HttpSceneData> toSceneDataList(List<GlobalScene> globalSceneList){
        ArrayList result = new ArrayList();
        // One result per input scene, in the same order.
        for (GlobalScene globalScene : globalSceneList){
            HttpSceneData sceneData = INSTANCE.toSceneData(globalScene);
            result.add(sceneData);
        }
        return result;
    }

    public final GlobalScene toGlobalScene(HttpScene httpScene) {
        // An id of "0" means the scene has no id yet
        String id = "0".equals(httpScene.id) ? null : httpScene.id;
        // paused is inverted into the fourth argument: paused 0 gives 1 and paused 1 gives 0.
        // Triggers come from defaultParam(), a new manual param on each call.
        return new GlobalScene(id, null, httpScene.name, 1 - httpScene.paused, null, null, null, null, null, null, null, defaultParam(), toGlobalActions(httpScene.groups));
    }


    public final GlobalScene toGlobalSceneFromData(HttpSceneData sceneData) {
        // Only the scene is used; the room and trigger groups in the data are dropped.
        return INSTANCE.toGlobalScene(sceneData.scene);
    }
}
