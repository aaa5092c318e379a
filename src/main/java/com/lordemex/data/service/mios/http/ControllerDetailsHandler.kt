/*
 * Fetches controller details through an identity DevicesService and turns the responses into
 * RxJava 2 Singles. It serves either one controller or several, requesting each controller
 * separately and joining the results.
 */
package com.lordemex.data.service.mios.http

import com.lordemex.data.service.ControllerDetailsService
import com.lordemex.data.service.mios.http.retrofit.DevicesService
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils
import com.lordemex.data.service.mios.models.configuration.Configuration
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.utils.toV2
import io.reactivex.Observable
import io.reactivex.Single

class ControllerDetailsHandler(private val configuration: Configuration) : ControllerDetailsService {
    /**
     * Built lazily, so the identity service is only created when the first details request is
     * made.
     */
    private val devicesService: DevicesService by lazy {
        MiosRestRetrofitFactoryUtils.buildIdentityService(configuration, DevicesService::class.java)
    }

    override fun getControllerDetails(controllerId: String): Single<Controller.Details> {
        return (devicesService
            .getControllerDetails(controllerId)
            .toV2())
            .firstOrError()
    }

    override fun getControllerDetailsList(controllerIds: List<String>): Single<List<Controller.Details>> {
        // combineLatest emits once every request has produced a value, and the results keep the
        // order of controllerIds. An empty id list completes without emitting, so firstOrError
        // fails with NoSuchElementException.
        return Observable.combineLatest(controllerIds.map { controllerId ->
            devicesService
                .getControllerDetails(controllerId).toV2()
        }) { arrayOfObjects: Array<Any> ->
            arrayOfObjects.toList().map { it as Controller.Details }
        }
            .firstOrError()
    }
}
