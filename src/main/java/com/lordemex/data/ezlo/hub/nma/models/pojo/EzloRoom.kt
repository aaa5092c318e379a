/*
 * Room data in this model package, convertible to the shared Room model.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.lordemex.data.service.mios.models.controller.userdata.http.Room

data class EzloRoom(
    var _id: String = "",
    var name: String = "",
    var imageId: String = "",
    var subtype: String = "",
    val type: String = "",
    val view: String = "",
) : IResult {
    /**
     * Passes only the id and name, and the third Room argument is always 0.
     */
    fun toRoom(): Room {
        return Room(_id, name, 0)
    }
}
