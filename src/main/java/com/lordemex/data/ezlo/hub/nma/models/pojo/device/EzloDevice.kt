/*
 * Wraps a Device with its items and a favorite flag, copying the device's fields into its own
 * mutable properties once, in init. Those properties are snapshots: if a Device field is later
 * reassigned, they do not follow it.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device

import com.lordemex.data.ezlo.hub.nma.models.pojo.Device
import com.lordemex.data.service.mios.ws.atom_device.Item

/**
 * Contains extended network device information.
 */
class EzloDevice(val device: Device, var items: MutableList<Item>, var favorite: Boolean) {
    var _id: String = ""
    var parentDeviceId: String?
    var category: String?
    var subcategory: String?
    var deviceTypeId: String?
    var gatewayId: String?
    var name: String = ""
    var type: String?
    var batteryPowered: Boolean
    var reachable: Boolean
    var armed: Boolean
    var roomId: String = ""
    var info: Map<String, String>?
    var security: String?
    var status: DeviceStatus?

    init {
        _id = device._id
        parentDeviceId = device.parentDeviceId
        category = device.category
        subcategory = device.subcategory
        deviceTypeId = device.deviceTypeId
        gatewayId = device.gatewayId
        name = device.name
        type = device.type
        batteryPowered = device.batteryPowered
        reachable = device.reachable
        armed = device.armed
        roomId = device.roomId
        info = device.info
        security = device.security
        // Unknown status strings resolve to OK, so status is non-null after construction even
        // though its type allows null.
        status = DeviceStatus.fromValue(device.status)
    }

    /**
     * True only when the status is OK and the device is reachable; for example, a reachable BROKEN
     * device reports false.
     */
    val isDeviceWorking: Boolean get() = (status == DeviceStatus.OK) && reachable

    override fun toString(): String {
        return "$name; $type; $items"
    }
}
