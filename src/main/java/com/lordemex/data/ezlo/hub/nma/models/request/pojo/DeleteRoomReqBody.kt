/*
 * Asks the hub to delete one room; the room id travels as params._id.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class DeleteRoomReqBody(roomId: String) : IRequestBody {

    override var method = "hub.room.delete"
    override var id = RequestUtils.generateId(method)
    var params = Params(roomId)

    class Params(var _id: String) : Serializable
}
