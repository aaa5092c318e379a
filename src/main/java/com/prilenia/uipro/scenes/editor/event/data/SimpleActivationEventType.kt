/*
 * Defines simple activation event types, device and schedule, each with icon, title and
 * description resource ids and a cloud flag. The companion filter returns every constant in
 * declaration order, or only the cloud events when there is no hub connection.
 */
package com.prilenia.uipro.scenes.editor.event.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.homeautomation.signature.R

enum class SimpleActivationEventType(@DrawableRes override val icon: Int,
                                     @StringRes override val title: Int,
                                     @StringRes override val description: Int,
                                     override val isCloudEvent: Boolean = false) : EventType {
    /**
     * Neither DEVICE nor SCHEDULE sets isCloudEvent, so both take the default false.
     */
    DEVICE(R.drawable.trigger_device_static,
        R.string.ui7_device,
        R.string.ui7_scene_device_event_description),
    SCHEDULE(R.drawable.trigger_schedule_static,
        R.string.ui8_trigger_date_time,
        R.string.ui7_scene_date_event_description);

    companion object {
        fun values(isNoHubConnection: Boolean): List<SimpleActivationEventType> {
            val list = values().toMutableList()

            // Because no constant here is a cloud event, isNoHubConnection true yields an empty
            // list; false yields [DEVICE, SCHEDULE].
            if (isNoHubConnection) {
                list.removeAll { !it.isCloudEvent }
            }

            return list
        }
    }
}
