package com.prilenia.uipro.scenes.editor.event.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A kind of scene event the user can add, as its row shows it. Cloud events can be added
 * without a hub connection.
 */
interface EventType {
    @get:DrawableRes
    val icon: Int

    @get:StringRes
    val title: Int

    @get:StringRes
    val description: Int

    val isCloudEvent: Boolean
}
