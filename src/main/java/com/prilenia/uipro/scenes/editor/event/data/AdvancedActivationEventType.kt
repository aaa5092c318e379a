/*
 * Defines advanced activation event types, each with icon, title and description resource ids and
 * a cloud flag. The companion filter builds the offered list from every constant, drops GROUP
 * inside a group flow, and then drops entries that are not cloud events when there is no hub
 * connection.
 */
package com.prilenia.uipro.scenes.editor.event.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.homeautomation.signature.R

enum class AdvancedActivationEventType(@DrawableRes override val icon: Int,
                                       @StringRes override val title: Int,
                                       @StringRes override val description: Int,
                                       override val isCloudEvent: Boolean = false) : EventType {
    GROUP(R.drawable.ic_scene_group, R.string.ui7_add_group_of_events, R.string.ui7_scene_events_group_description)
    ;

    companion object {
        fun values(isInGroupFlow: Boolean, isNoHubConnection: Boolean): List<AdvancedActivationEventType> {
            // The no-argument values() is the enum's built-in array, not this overload; copying it
            // to a mutable list lets removeAll filter it.
            val list = values().toMutableList()

            if (isInGroupFlow) {
                list.removeAll { it == GROUP }
            }

            // GROUP keeps the default isCloudEvent of false, so with isInGroupFlow false and
            // isNoHubConnection true the result is still empty.
            if (isNoHubConnection) {
                list.removeAll { !it.isCloudEvent }
            }

            return list
        }
    }
}
