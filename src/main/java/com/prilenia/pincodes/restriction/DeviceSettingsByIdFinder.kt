/*
 * Picks the settings list stored under the constructor's device id; a missing key throws
 * IllegalStateException, while an empty list is returned as is.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import io.reactivex.functions.Function

class DeviceSettingsByIdFinder(private val deviceId: String) : Function<Map<String, List<DeviceSetting>>, List<DeviceSetting>> {

    override fun apply(deviceSettings: Map<String, List<DeviceSetting>>): List<DeviceSetting> {
        return deviceSettings[deviceId] ?: error("Device Settings not found")
    }
}
