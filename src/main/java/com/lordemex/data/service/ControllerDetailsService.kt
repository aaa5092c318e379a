/*
 * Declares lookups of controller details, by one id or by a list of ids.
 */
package com.lordemex.data.service

import com.lordemex.data.service.mios.models.configuration.Controller
import io.reactivex.Single

interface ControllerDetailsService {
    fun getControllerDetails(controllerId: String): Single<Controller.Details>

    fun getControllerDetailsList(controllerIds: List<String>): Single<List<Controller.Details>>
}
