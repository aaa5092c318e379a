package com.lordemex.data.ezlo.hub

import com.lordemex.data.ezlo.hub.nma.connection.local.LocalControllerInfo
import com.lordemex.data.service.mios.models.controller.LocalControllerAccessKey
import io.reactivex.Single

/**
 * A controller service that can also talk to its hub over the LAN, once the hub has been found
 * there and an access key for it is known.
 */
interface LocallyReachable {
    fun isLocalConnectionAvailable(): Single<Boolean>

    fun updateLocalInfo(accessKey: LocalControllerAccessKey, info: LocalControllerInfo, shouldConnect: Boolean)
}
