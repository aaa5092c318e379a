/*
 * Replaces any error with an empty VoiDeviceItem list, dropping the throwable without logging it.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem
import io.reactivex.functions.Function

object VoiDeviceFallback : Function<Throwable, List<VoiDeviceItem>> {

    override fun apply(error: Throwable): List<VoiDeviceItem> = emptyList()
}
