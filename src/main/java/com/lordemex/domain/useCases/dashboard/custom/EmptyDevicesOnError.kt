/*
 * A fallback for onErrorReturn: any device-loading error becomes an empty list, so the dashboard
 * still builds.
 */
package com.lordemex.domain.useCases.dashboard.custom

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import io.reactivex.functions.Function

object EmptyDevicesOnError : Function<Throwable, List<DeviceWithStaticData>> {
    override fun apply(t: Throwable): List<DeviceWithStaticData> {
        return emptyList()
    }
}
