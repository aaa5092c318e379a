/*
 * Names the two device-selection contexts, each carrying the string resource shown when no devices
 * are available.
 */
package com.prilenia.uipro.scenes.editor.devices.data

import androidx.annotation.StringRes
import com.homeautomation.signature.R

enum class SceneDeviceSelectionScope(@StringRes val noItemsTextRes: Int) {
    SCENE_TRIGGERS(R.string.ui7_scene_no_devices_available_for_trigger),
    SCENE_ACTIONS(R.string.ui7_scene_no_devices_available_for_action);
}
