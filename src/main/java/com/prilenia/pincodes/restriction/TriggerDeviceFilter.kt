/*
 * Keeps the devices whose idPK appears in the capable-triggers device list, preserving input
 * order; the result is a new list, empty when nothing matches.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceCapableTriggers
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import io.reactivex.functions.Function

class TriggerDeviceFilter(private val deviceIds: DeviceCapableTriggers) : Function<List<DeviceWithStaticData>, List<DeviceWithStaticData>> {

    override fun apply(allDevices: List<DeviceWithStaticData>): List<DeviceWithStaticData> {
        return allDevices.filter { deviceIds.devices.contains(it.device.idPK) }
    }
}
