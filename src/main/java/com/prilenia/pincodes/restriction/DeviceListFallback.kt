/*
 * Replaces any error with an empty device list and discards the throwable, so downstream sees no
 * devices.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.pojo.Device
import io.reactivex.functions.Function

// Returns empty list
object DeviceListFallback : Function<Throwable, List<Device>> {

    override fun apply(error: Throwable): List<Device> = emptyList()
}
