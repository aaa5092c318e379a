package com.prilenia.devices.updates;

import android.content.Context;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The label of one delay group of a scene on older firmware, built in stages: the names of the
 * group's devices, completed, normalised, then put after the group's delay text. Newer firmware
 * asks ActionDescriber instead.
 */
public final class SceneActionLabels {

    private SceneActionLabels() {
    }

    /**
     * The names of the devices the group's actions command, each once, in action order, joined
     * by ", ". A device no longer known is left out.
     */
    public static String getActionLabel(Context context, HttpSceneAction action) {
        final Set<String> names = new LinkedHashSet<>();
        if (action != null && action.getActions() != null) {
            for (HttpActionData actionData : action.getActions()) {
                if (actionData == null) {
                    continue;
                }
                final HttpDevice device = DeviceLookup.findDeviceById(actionData.getDeviceId());
                if (device != null && !TextUtils.isEmpty(device.name)) {
                    names.add(device.name);
                }
            }
        }
        return TextUtils.join(", ", names);
    }

    /**
     * A group with no named device keeps the count of its actions, so the label is never empty
     * while the group holds actions.
     */
    public static String buildLabel(HttpSceneAction action, String actionLabel) {
        if (!TextUtils.isEmpty(actionLabel) || action == null || action.getActions() == null) {
            return actionLabel == null ? "" : actionLabel;
        }
        return String.valueOf(action.getActions().size());
    }

    /**
     * Trims the label and folds runs of spaces into one.
     */
    public static String formatName(String label) {
        return label == null ? "" : label.trim().replaceAll("\\s+", " ");
    }

    /**
     * The delay text, the "and then" text, then the label.
     */
    public static String buildDescription(Context context, HttpSceneAction action, String label) {
        final int delay = action != null ? action.getDelay() : 0;
        return ActionDescriber.INSTANCE.describeDelay(delay)
                + context.getString(R.string.ui7_scenes_step_two_and_then_simple) + " "
                + label;
    }
}
