package com.prilenia.uipro.dashboard.sections.devices.binding

import android.content.Context
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.uipro.dashboard.sections.devices.DeviceItem
import com.prilenia.uipro.dashboard.sections.devices.status.DeviceStatusUpdater
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElementStyle

/**
 * Prepares a device row for a custom dashboard element: its status fields, then the element's
 * colours (0, the value DeviceIconView ignores, when a colour is missing).
 */
object DeviceItemBinder {

    fun setupResources(context: Context, item: DeviceItem) {
        DeviceStatusUpdater.update(context, item)
    }

    fun applyStyle(item: DeviceItem, style: DashboardElementStyle) {
        item.fontColor.set(DeviceViewHelper.parseColor(style.fontColor))
        item.iconColor.set(DeviceViewHelper.parseColor(style.iconColor))
    }
}
