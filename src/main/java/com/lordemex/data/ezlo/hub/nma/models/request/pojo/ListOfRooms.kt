/*
 * Asks the hub to list its rooms; the call takes no arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class ListOfRooms : IRequestBody {

    override var method = "hub.room.list"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
