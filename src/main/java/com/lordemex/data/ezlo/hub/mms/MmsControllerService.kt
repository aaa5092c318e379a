/*
 * Serves controllers that are not NMA by delegating to the last account and to the controller from
 * Injection. Their streams are adapted to RxJava 2 with toV2. Connecting and disconnecting each
 * take the first emitted item as a Single, and local connection is reported as unavailable.
 */
package com.lordemex.data.ezlo.hub.mms

import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.ControllerService
import com.lordemex.data.ezlo.models.ControllerRequest
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.controller.ControllerStatus
import com.lordemex.data.utils.toV2
import io.reactivex.Observable
import io.reactivex.Single

class MmsControllerService(
    private val controller: Controller.Simple,
) : ControllerService {

    override fun connect(): Single<Boolean> {
        // With no last account this returns an error Single instead of null. firstOrError also
        // fails if the stream completes without an item.
        return Injection.provideAccounts().getLastAccount()?.connectController(controller)?.toV2()
            ?.firstOrError()
            ?: Single.error(RuntimeException("Account not found"))
    }

    override fun connectionStatus(): Observable<ControllerStatus> {
        return Injection.provideController()?.panelConnectionStatus()?.toV2()
            ?: Observable.error(
                RuntimeException("Controller connection status not available"),
            )
    }

    override fun disconnect(): Single<Boolean> {
        // The account and controller lookups run at subscription inside fromCallable, so a throw
        // becomes the Single's error. The controller is removed from the account before its
        // disconnect stream is subscribed.
        return Single.fromCallable {
            val account =
                Injection.provideAccounts().getLastAccount()
                    ?: throw RuntimeException(
                        "Account not found",
                    )
            val controller =
                account.getLastController() ?: throw RuntimeException("Controller not found")
            account.removeController(controller.getControllerKey())
            controller
        }.flatMap {
            it.disconnect().toV2().firstOrError()
        }
    }

    override fun isLocalConnectionAvailable(): Single<Boolean> {
        return Single.just(false)
    }

    override fun <T> send(request: ControllerRequest<*>): Single<T> {
        TODO("Not yet implemented")
    }

    override fun hasNewFirmware() = false
}
