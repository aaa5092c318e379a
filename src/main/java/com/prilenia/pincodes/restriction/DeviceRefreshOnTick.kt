/*
 * On each tick, whose value it ignores, calls markBusy for the stored device id on the shared
 * device refresh manager.
 */
package com.prilenia.pincodes.restriction

import com.prilenia.core.DataCoreManager
import io.reactivex.functions.Consumer

class DeviceRefreshOnTick(private val deviceId: String) : Consumer<Long> {

    override fun accept(t: Long) {
        DataCoreManager.deviceRefreshManager.markBusy(deviceId)
    }
}
