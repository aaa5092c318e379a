/*
 * Asks the hub for its favorites list; there are no arguments, so params is the empty object.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class Favorites : IRequestBody {

    override var method = "hub.favorite.list"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
