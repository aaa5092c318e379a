/*
 * Holds a scene action and a set of device ids, and on each reload builds its device groups from
 * them through a new SceneDeviceListBuilder, storing the result in the inherited devices field.
 * Both setters only assign, so nothing is rebuilt until reload runs.
 */
package com.prilenia.devices.updates;

import android.content.Context;

import com.prilenia.devicehelpers.DeviceListController;
import com.prilenia.cards.types.DisplayMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;

import java.util.Set;

public class SceneActionComponent extends DeviceListController {
    protected Set<String> deviceIds;
    protected HttpSceneAction sceneAction;

    public SceneActionComponent(Context context) {
        this.context = context;
        setGroupingEnabled(false);
        mode = DisplayMode.TYPE;
    }

    @Override
    public void reload() {
        // deviceIds must be set before reload. The builder only reads this set, so each reload
        // sees the same ids.
        SceneDeviceListBuilder builder = new SceneDeviceListBuilder(context);
        builder.setSceneAction(sceneAction);
        builder.setDeviceIds(deviceIds);
        // The builder's loadGroups override ignores the false flag.
        devices = builder.loadGroups(false);
    }

    public void setSceneAction(HttpSceneAction sceneAction) {
        this.sceneAction = sceneAction;
    }

    public void setDeviceIds(Set<String> deviceIds) {
        this.deviceIds = deviceIds;
    }
}
