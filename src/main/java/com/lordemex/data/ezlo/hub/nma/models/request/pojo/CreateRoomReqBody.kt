/*
 * Asks the hub to create a room with the given name, which goes out as params.name.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class CreateRoomReqBody(name: String) : IRequestBody {

    override var method = "hub.room.create"
    override var id = RequestUtils.generateId(method)
    var params = Params(name)

    class Params(var name: String) : Serializable
}
