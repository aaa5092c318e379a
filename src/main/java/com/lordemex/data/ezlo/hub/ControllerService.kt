/*
 * Declares the contract for one controller connection: connect and disconnect report success as a
 * Boolean, status is streamed, and requests return a typed reply.
 */
package com.lordemex.data.ezlo.hub

import com.lordemex.data.ezlo.models.ControllerRequest
import com.lordemex.data.service.mios.models.controller.ControllerStatus
import io.reactivex.Observable
import io.reactivex.Single

interface ControllerService {

    fun connect(): Single<Boolean>

    fun connectionStatus(): Observable<ControllerStatus>

    fun disconnect(): Single<Boolean>

    fun <T> send(request: ControllerRequest<*>): Single<T>

    fun hasNewFirmware(): Boolean

    fun isLocalConnectionAvailable(): Single<Boolean>
}
