/*
 * Concatenates the device lists of all starter kits into one new list. Kits keep their input order
 * and each kit's devices keep theirs; an empty input gives an empty list.
 */
package com.prilenia.ui8.adddevice.categories

import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKit
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice
import rx.functions.Func1

internal object StarterKitDeviceFlattener : Func1<List<StarterKit>, List<StarterKitDevice>> {
    override fun call(starterKits: List<StarterKit>): List<StarterKitDevice> {
        val output = ArrayList<StarterKitDevice>()

        starterKits.forEach { it ->
            output += it.devices
        }

        return output
    }
}
