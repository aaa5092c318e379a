/*
 * Switches from a controller service to its stream of connection status updates, returning the
 * ObservableSource shape that flatMap-style operators take.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.ControllerService
import com.lordemex.data.service.mios.models.controller.ControllerStatus
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object ControllerStatusResolver : Function<ControllerService, ObservableSource<out ControllerStatus>> {

    override fun apply(service: ControllerService): ObservableSource<out ControllerStatus> {
        return service.connectionStatus()
    }
}
