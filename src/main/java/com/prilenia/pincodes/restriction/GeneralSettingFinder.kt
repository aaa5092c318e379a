/*
 * From the settings list under the constructor's device id, returns the first entry whose
 * isGeneralSetting is true; a missing id or no such entry throws IllegalStateException.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import io.reactivex.functions.Function

class GeneralSettingFinder(private val deviceId: String) : Function<Map<String, List<DeviceSetting>>, DeviceSetting> {

    override fun apply(deviceSettings: Map<String, List<DeviceSetting>>): DeviceSetting {
        return deviceSettings[deviceId]?.find { it.isGeneralSetting } ?: error("General Device Setting not found")
    }
}
