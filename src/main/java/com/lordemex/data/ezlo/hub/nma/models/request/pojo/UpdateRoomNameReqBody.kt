/*
 * Request body that renames a hub room.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class UpdateRoomNameReqBody(id: String, name: String) : IRequestBody {
    override var method: String = "hub.room.name.set"
    override var id: String = RequestUtils.generateId(method)
    /**
     * Here id is the constructor argument, the room's id, which shadows the generated request id
     * property.
     */
    var params: Params = Params(id, name)

    class Params(id: String, name: String) : Serializable {
        var _id: String = id
        var name: String = name
    }
}
