/*
 * Pairs row data with a type flag separating header rows from device rows.
 */
package com.prilenia.uipro.scenes.editor.devices.data

data class SceneDeviceSelectionItem<T> (val type: Int, val viewData: T) {
    companion object
    {
        const val TYPE_HEADER = 0
        const val TYPE_DEVICE = 1
    }
}
