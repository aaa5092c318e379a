/*
 * Converts stored scene data into two hub request models: a full HubScene, and a HubSceneCreate
 * that carries no scene id. Both conversions take the same path. Actions go through the injected
 * SceneActionMapper together with the device list. Timers, triggers, trigger groups and the
 * triggers operator go through SceneTriggerMapper. The comma-joined mode and user strings are
 * split back into lists. The mapper holds only these two collaborators and keeps nothing between
 * calls.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScene;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubSceneCreate;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.Then;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.util.AppRxSchedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class HubSceneMapper {
    private final SceneActionMapper thenMapper;
    private final SceneTriggerMapper triggerMapper;

    public HubSceneMapper(SceneActionMapper mmsToNmaThenMapper, SceneTriggerMapper mmsToNmaTriggerMapper, AppRxSchedulers rxSchedulers) {
        this.thenMapper = mmsToNmaThenMapper;
        this.triggerMapper = mmsToNmaTriggerMapper;
    }

    /**
     * Takes the id and name as they are, turns a null room id into an empty string, and derives
     * enabled as the opposite of the paused flag. Both mapper calls run before the scene fields
     * are read, so an exception from either ends the conversion before any HubScene is built.
     */
    public final HubScene toHubScene(HttpSceneData sceneData, List<EzloDevice> devices) throws IllegalArgumentException {
        String id;
        String name;
        String roomId;
        String usersId;
        HttpScene sceneComponent = sceneData.scene;
        SceneActionMapper sceneActionMapper = this.thenMapper;

        List<HttpSceneAction> httpSceneActions = sceneComponent.groups;
        List<Then> thens = sceneActionMapper.map(httpSceneActions, devices);

        SceneTriggerMapper sceneTriggerMapper = this.triggerMapper;

        List<Timer> timers = sceneComponent.timers;

        List<Trigger> triggers = sceneComponent.triggers;

        List<TriggerGroup> triggerGroups = sceneData.triggerGroups;

        String triggersOperator = sceneComponent.triggersOperator;
        List<WhenTrigger> whenTriggers = sceneTriggerMapper.mapScene(timers, triggers, triggerGroups, triggersOperator);
        List<String> parseModes = this.parseModes(sceneComponent.modeStatus);
        id = sceneComponent.id;
        boolean enabled = !sceneComponent.isPaused();
        String executionDescription = "";
        name = sceneComponent.name;
        String roomIdOrEmpty = (roomId = sceneComponent.roomId) == null ? "" : roomId;

        List<String> users;
        usersId = sceneComponent.usersId;
        // A non-empty usersId such as "7,12" becomes a mutable list ["7", "12"]. Empty segments
        // are kept, so "7,,12" yields three entries. A null or empty usersId gives an immutable
        // empty list.
        if (usersId != null && usersId.length() > 0) {
            users = new ArrayList<>(StringsKt.split(usersId, new String[]{","}, false, 0));
        } else {
            users = CollectionsKt.emptyList();
        }
        return new HubScene(id, enabled, false, executionDescription, name, roomIdOrEmpty, parseModes, users, thens, whenTriggers);
    }

    /**
     * Differs from toHubScene in its defaults. A null name becomes an empty string. The room id is
     * cleared only when it equals "0", so a null room id passes through unchanged. No scene id is
     * given to the create model.
     */
    public final HubSceneCreate toHubSceneCreate(HttpSceneData sceneData, List<EzloDevice> devices) throws IllegalArgumentException {
        String name;
        String usersId;
        HttpScene sceneComponent = sceneData.scene;
        SceneActionMapper actions = this.thenMapper;

        List<HttpSceneAction> groups = sceneComponent.groups;

        List<Then> thens = actions.map(groups, devices);

        SceneTriggerMapper triggerMapper = this.triggerMapper;

        List<Timer> timers = sceneComponent.timers;

        List<Trigger> triggers = sceneComponent.triggers;

        List<TriggerGroup> triggerGroups = sceneData.triggerGroups;

        String triggersOperator = sceneComponent.triggersOperator;

        List<WhenTrigger> whenTriggers = triggerMapper.mapScene(timers, triggers, triggerGroups, triggersOperator);

        List<String> parseModes = this.parseModes(sceneComponent.modeStatus);

        boolean paused = sceneComponent.isPaused();
        boolean enabled = !paused;

        name = sceneComponent.name;
        if (name == null) name = "";


        String roomIdOrEmpty;

        // Room id "0" means the scene is not assigned to a room
        if (Intrinsics.areEqual(sceneComponent.roomId, "0")) {
            roomIdOrEmpty = "";
        } else {
            roomIdOrEmpty = sceneComponent.roomId;
        }

        List<String> users;
        usersId = sceneComponent.usersId;
        if (usersId != null && usersId.length() > 0) {
            users = new ArrayList<>(StringsKt.split(usersId, new String[]{","}, false, 0));
        } else {
            users = CollectionsKt.emptyList();
        }

        return new HubSceneCreate(enabled, false, null, name, roomIdOrEmpty, parseModes, users, thens, whenTriggers);

    }

    // Falls back to mode ids 1-4 when no modes are stored
    private final List<String> parseModes(String modeStatus) {
        // The Regex split keeps empty pieces, so "1,,3" gives ["1", "", "3"], while a stored "2,4"
        // gives ["2", "4"].
        return modeStatus != null && modeStatus.length() != 0 ? new Regex(",").split(modeStatus, 0) : CollectionsKt.listOf("1", "2", "3", "4");
    }

}
