/*
 * Returns the same list typed as an Iterable, the mapper shape RxJava's flatMapIterable takes to
 * emit each device one by one.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import io.reactivex.functions.Function

object DeviceListFlattener : Function<List<DeviceWithStaticData>, Iterable<DeviceWithStaticData>> {

    override fun apply(list: List<DeviceWithStaticData>): Iterable<DeviceWithStaticData> {
        return list
    }
}
