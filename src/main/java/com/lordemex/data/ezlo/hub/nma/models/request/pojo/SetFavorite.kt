/*
 * Builds the request body that sets one device's favorite flag, wrapping the id and flag in a
 * Device inside Params' devices list.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetFavorite(deviceId: String, isFavorite: Boolean) : IRequestBody {

    override var method = "hub.favorite.set"
    override var id = RequestUtils.generateId(method)

    class Params(deviceId: String, isFavorite: Boolean) : Serializable {

        // The list always holds exactly one entry, e.g. Device("abc", true) for favoriting device
        // "abc".
        val devices = listOf(Device(deviceId, isFavorite))
    }

    class Device(_id: String, favorite: Boolean) : Serializable {

        /**
         * The constructor argument is stored under the same _id name, so the serialized field name
         * follows this property name.
         */
        val _id = _id
        val favorite = favorite
    }

    var params = Params(deviceId, isFavorite)
}
