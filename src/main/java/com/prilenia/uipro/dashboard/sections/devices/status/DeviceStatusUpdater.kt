package com.prilenia.uipro.dashboard.sections.devices.status

import android.content.Context
import com.prilenia.devices.components.DeviceSnapshot
import com.prilenia.uipro.dashboard.sections.devices.DeviceItem

/**
 * Fills a dashboard device row's status fields from a snapshot of its device: the status icon
 * (the icon for the device's current state) and, as extra, the battery level (-1 when the device
 * reports none). The row's state field is not derived here.
 */
class DeviceStatusUpdater {

    companion object {
        fun update(context: Context, item: DeviceItem) {
            val snapshot = DeviceSnapshot(item.device)
            item.statusIcon.set(snapshot.capabilityLevel)
            item.extra.set(snapshot.batteryLevel)
        }
    }
}
