package com.lordemex.data.service

import com.lordemex.data.service.mios.models.configuration.Controller
import io.reactivex.Single as y

interface ControllerDetailsService {
    fun getControllerDetails(controllerId: String): y<Controller.Details>

    fun getControllerDetailsList(controllerIds: List<String>): y<List<Controller.Details>>
}
