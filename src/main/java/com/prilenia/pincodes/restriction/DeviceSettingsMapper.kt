/*
 * Passes a settings list through DeviceSettingExpander.expand and returns its output; the
 * expansion rules live in that expander.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import io.reactivex.functions.Function

object DeviceSettingsMapper : Function<List<DeviceSetting>, List<DeviceSetting>> {

    override fun apply(settings: List<DeviceSetting>): List<DeviceSetting> {
        return DeviceSettingExpander.expand(settings)
    }
}
