/*
 * Mutable device record whose defaults let it be built empty and then filled in field by field; it
 * implements IResult, so it can be passed wherever that type is expected.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.DeviceStatus

/**
 * Status defaults to the value of DeviceStatus.OK, and optional fields stay null until set.
 */
data class Device(
    var _id: String = "",
    var parentDeviceId: String? = null,
    var category: String? = null,
    var subcategory: String? = null,
    var deviceTypeId: String? = null,
    var gatewayId: String? = null,
    var name: String = "",
    var type: String? = null,
    var batteryPowered: Boolean = false,
    var reachable: Boolean = false,
    var armed: Boolean = false,
    var roomId: String = "",
    var info: MutableMap<String, String>? = null,
    var security: String? = null,
    var status: String = DeviceStatus.OK.value
) :
    IResult
