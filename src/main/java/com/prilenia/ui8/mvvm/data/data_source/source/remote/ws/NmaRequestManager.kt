package com.prilenia.ui8.mvvm.data.data_source.source.remote.ws

import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import com.lordemex.data.ezlo.models.ControllerRequest
import com.lordemex.domain.util.AppRxSchedulers

import io.reactivex.Single

class NmaRequestManager(val rxSchedulers: AppRxSchedulers) {

    /**
     * T must be reified so that T::class.java can tell the connections service which response type
     * to parse.
     */
    inline fun <reified T> request(requestBody: WsRequestBody, isRelayOnly: Boolean = false): Single<T> {
        // A missing controller key is sent as an empty string rather than null. subscribeOn moves
        // the service lookup and the request onto the network scheduler; replies come on main.
        return Injection.provideControllerConnectionsService()
            .flatMap { controllerConnectionsService ->
                controllerConnectionsService.executeRequest<T>(
                    ControllerRequest(
                        requestBody.id,
                        Injection.provideControllerKey() ?: "",
                        requestBody,
                        T::class.java,
                        isRelayOnly
                    )
                )
            }
            .subscribeOn(rxSchedulers.network)
            .observeOn(rxSchedulers.main)
    }
}
