/*
 * Sets the favorite flag of several devices in one hub call; each Device entry pairs an id with
 * its new flag.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetDeviceFavorite(devices: List<Device>) : IRequestBody {

    override var method = "hub.favorite.set"
    override var id = RequestUtils.generateId(method)
    var params = Params(devices)

    data class Params(val devices: List<Device>) : Serializable

    data class Device(
        val _id: String,
        val favorite: Boolean
    ) : Serializable
}
