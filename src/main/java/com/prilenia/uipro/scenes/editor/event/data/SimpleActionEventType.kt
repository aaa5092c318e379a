/*
 * Defines simple action event types, device and house mode, each with icon, title and description
 * resource ids and a cloud flag, plus a filter that keeps only cloud events when there is no hub
 * connection.
 */
package com.prilenia.uipro.scenes.editor.event.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.homeautomation.signature.R

enum class SimpleActionEventType(@DrawableRes override val icon: Int,
                                 @StringRes override val title: Int,
                                 @StringRes override val description: Int,
                                 override val isCloudEvent: Boolean = false) : EventType {
    /**
     * Only this entry passes true for isCloudEvent, so it is the one action still offered without
     * a hub connection.
     */
    DEVICE(R.drawable.trigger_device_static,
        R.string.ui7_device,
        R.string.ui8_action_device_description,
        true),
    HOUSE_MODE(R.drawable.ic_mymode_home,
        R.string.ui7_house_mode,
        R.string.ui8_action_house_mode_change_description);

    companion object {
        fun values(isNoHubConnection: Boolean): List<SimpleActionEventType> {
            val list = values().toMutableList()

            // For example, with a hub connection the result is [DEVICE, HOUSE_MODE] in declaration
            // order; without one, HOUSE_MODE's default false flag removes it, leaving [DEVICE].
            if (isNoHubConnection) {
                list.removeAll { !it.isCloudEvent }
            }

            return list
        }
    }
}
