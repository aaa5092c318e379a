/*
 * Pairs an event type with the icon, title and description resource ids shown for it.
 */
package com.prilenia.uipro.scenes.editor.event.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EventViewData<T: EventType>(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val description: Int, val eventType: T)
