/*
 * Defines advanced action event types, each carrying drawable and string resource ids plus a cloud
 * flag, with a companion filter that narrows the choices by hub connectivity.
 */
package com.prilenia.uipro.scenes.editor.event.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class AdvancedActionEventType(@DrawableRes override val icon: Int,
                                   @StringRes override val title: Int,
                                   @StringRes override val description: Int,
                                   override val isCloudEvent: Boolean = false) : EventType {
    ;

    companion object {
        fun values(isInGroupFlow: Boolean, isNoHubConnection: Boolean): List<AdvancedActionEventType> {
            val list = values().toMutableList()

            // Without a hub connection only entries marked isCloudEvent remain; the flag defaults
            // to false, so any constant that omits it is dropped.
            if (isNoHubConnection) {
                list.removeAll { !it.isCloudEvent }
            }

            return list
        }
    }
}
