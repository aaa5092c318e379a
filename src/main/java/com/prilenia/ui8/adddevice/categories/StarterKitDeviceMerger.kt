/*
 * Joins both inputs into a new list, with starter kit devices first and extra devices after.
 * Duplicates are kept. CategoriesPresenterHelper uses it to combine the two device streams.
 */
package com.prilenia.ui8.adddevice.categories

import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice
import rx.functions.Func2

internal object StarterKitDeviceMerger : Func2<List<StarterKitDevice>, List<StarterKitDevice>, List<StarterKitDevice>> {
    override fun call(devicesFromStarterKits: List<StarterKitDevice>, extraDevices: List<StarterKitDevice>): List<StarterKitDevice> {
        val allExtraDevices = ArrayList<StarterKitDevice>()
        allExtraDevices.addAll(devicesFromStarterKits)
        allExtraDevices.addAll(extraDevices)
        return allExtraDevices
    }
}
