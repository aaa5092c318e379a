/*
 * Finds the list row that shows a given device and rebuilds its component from fresh device data.
 * updateDeviceActions scans section rows whose payload is an ArrayList, matches nested
 * DeviceComponentManager payloads by idPK, and swaps in the replacement that recreateComponent
 * returns. createComponent builds the new manager and copies the old one's actions into it.
 * disposeComponent then calls refreshComponents on it before it is stored. Only the first match is
 * replaced, and the callback fires only then.
 */
package com.prilenia.devices.updates

import com.prilenia.devices.components.DeviceComponentManager
import com.prilenia.model.ListItemComponent
import com.prilenia.ui.model.ListItemType
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import rx.functions.Action0

object DeviceActionsUpdater {
    fun updateDeviceActions(
            deviceWithStaticData: DeviceWithStaticData,
            listItemComponents: List<ListItemComponent>,
            onDevicesActionsUpdated: Action0
    ) {
        listItemComponents.forEach {
            val itemData = it.payload
            if (it.itemType == ListItemType.ITEM_DEVICE_TYPE_SECTION && itemData is ArrayList<*>) {
                itemData.forEach inner@{ components ->
                    if (components !is ListItemComponent) return@inner
                    val componentPayload = components.payload
                    if (componentPayload is DeviceComponentManager &&
                            componentPayload.device.device.idPK == deviceWithStaticData.device.idPK
                    ) {
                        components.payload = recreateComponent(deviceWithStaticData, components)
                        onDevicesActionsUpdated.call()
                        // This is a non-local return from updateDeviceActions, so later rows are
                        // not scanned. The callback therefore runs at most once, and not at all
                        // when no row matches.
                        return
                    }
                }
            }
        }
    }

    private fun recreateComponent(
        deviceWithStaticData: DeviceWithStaticData,
        components: ListItemComponent
    ): DeviceComponentManager {
        val recreatedComponent = createComponent(deviceWithStaticData, components)
        disposeComponent(recreatedComponent)
        return recreatedComponent
    }

    private fun disposeComponent(recreatedComponent: Any) {
        if (recreatedComponent is DeviceComponentManager) {
            recreatedComponent.refreshComponents()
        }
    }

    private fun createComponent(
        deviceWithStaticData: DeviceWithStaticData,
        components: ListItemComponent
    ): DeviceComponentManager {
        // This cast relies on the caller already having checked that the payload is a
        // DeviceComponentManager. Saved actions carry over so edits survive the rebuild. Null actions
        // leave the new component's own.
        val savedActions = (components.payload as DeviceComponentManager).actions
        return DeviceComponentManager(deviceWithStaticData).also { device ->
            savedActions?.let { device.actions = it }
        }
    }
}
