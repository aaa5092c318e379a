/*
 * Declares the operations to connect a set of controllers, send requests to one by id, check its
 * local reachability and access keys, and observe their combined status.
 */
package com.lordemex.data.ezlo.hub

import com.lordemex.data.ezlo.models.ControllerRequest
import com.lordemex.data.service.CredentialsService
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.controller.ControllerStatus
import io.reactivex.Observable
import io.reactivex.Single

interface ControllerConnectionsService {

    /**
     * Connects controllers given by id, so it must first resolve them to controller records.
     */
    fun connect(controllers: List<String>): Single<Boolean>

    /**
     * Connects the given controllers; details, if any, are passed to service creation.
     */
    fun connect(controllers: List<Controller.Simple>, controllerDetailsList: List<Controller.Details>? = null): Single<Boolean>

    fun disconnect(): Single<Boolean>

    fun <T> executeRequest(request: ControllerRequest<*>): Single<T>

    fun getControllerConnection(controllerId: String): Single<ControllerService>

    fun hasAccessKeys(controllerId: String): Boolean

    fun isLocallyAvailable(controllerId: String): Boolean

    fun observeGeneralConnectionStatus(): Observable<ControllerStatus>

    fun updateConfiguration(credentialsService: CredentialsService, controllerServiceFactory: ControllerServiceFactory)
}
