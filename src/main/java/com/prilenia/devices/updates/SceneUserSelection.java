package com.prilenia.devices.updates;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;

import java.util.HashSet;
import java.util.Set;

/**
 * The users the scene being edited notifies, read from its comma separated usersId ("2,5" gives
 * {2, 5}). An id that is not a number is skipped; no scene or no ids give an empty set.
 */
final class SceneUserSelection {

    private SceneUserSelection() {
    }

    static Set<Integer> getUserIds() {
        final Set<Integer> userIds = new HashSet<>();
        final HttpScene scene = SceneEditSession.getInstance().getScene();
        if (scene == null || TextUtils.isEmpty(scene.usersId)) {
            return userIds;
        }
        for (String id : scene.usersId.split(",")) {
            try {
                userIds.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                // not a user id
            }
        }
        return userIds;
    }
}
