/*
 * Unwraps a settings result into its settings list, returning that field directly with no
 * filtering or copying.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSettingsResult
import io.reactivex.functions.Function

object DeviceSettingsExtractor : Function<DeviceSettingsResult, List<DeviceSetting>> {

    override fun apply(result: DeviceSettingsResult): List<DeviceSetting> {
        return result.settings
    }
}
