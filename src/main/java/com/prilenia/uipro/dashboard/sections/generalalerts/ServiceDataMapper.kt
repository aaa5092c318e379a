/*
 * Rx mapping step for checkAdditionalServices. It wraps each Service in a DetailsService, then
 * builds ServiceData, passing the short description and false only when one is present and using
 * the one-argument constructor otherwise. Output order and size follow the input.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts

import com.prilenia.ui8.services.list2.ServiceData
import com.prilenia.ui8.services.models.DetailsService
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.isNull
import com.lordemex.data.service.mios.models.services.list.Service
import io.reactivex.functions.Function

internal object ServiceDataMapper : Function<List<Service>, List<ServiceData>> {

    override fun apply(services: List<Service>): List<ServiceData> {
        return services.map { DetailsService(it) }.map {
            val shortDescriptionResponse = it.shortDescription
            if (shortDescriptionResponse.isNull())
                ServiceData(it)
            else
                ServiceData(it, shortDescriptionResponse, false)

        }
    }
}
