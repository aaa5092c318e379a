/*
 * Looks up the connection for the current controller key from the given connections service and
 * returns it as a Single source, so it can be chained into a service lookup.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.ControllerConnectionsService
import com.lordemex.data.ezlo.hub.ControllerService
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object ControllerConnectionResolver : Function<ControllerConnectionsService, SingleSource<out ControllerService>> {

    override fun apply(connectionsService: ControllerConnectionsService): SingleSource<out ControllerService> {
        // The !! throws NullPointerException when no controller key is provided, so the call fails
        // before the service is asked.
        val controllerKey = Injection.provideControllerKey()!!
        return connectionsService.getControllerConnection(controllerKey)
    }
}
