/*
 * Predicate that keeps only devices whose idPK equals the id given at construction, using exact
 * string equality.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import io.reactivex.functions.Predicate

class DeviceIdMatcher(private val deviceId: String) : Predicate<DeviceWithStaticData> {

    override fun test(device: DeviceWithStaticData): Boolean {
        return device.device.idPK == deviceId
    }
}
