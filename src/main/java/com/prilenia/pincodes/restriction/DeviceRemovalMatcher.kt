/*
 * Kotlin predicate matching a device whose id equals the _id of the removal event given at
 * construction; it compares the id field, not idPK.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceRemoved
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class DeviceRemovalMatcher(private val deviceRemoved: DeviceRemoved) : (DeviceWithStaticData) -> Boolean {

    override fun invoke(device: DeviceWithStaticData): Boolean {
        return device.device.id == deviceRemoved._id
    }
}
