/*
 * Builds the request body that sets the hub's coordinates from a latitude and longitude pair held
 * in Params.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetUnitLocation(
    latitude : Double,
    longitude : Double
) : IRequestBody {

    override var method = "hub.coordinates.set"
    override var id = RequestUtils.generateId(method)

    /**
     * No range check is made, so any Double, including NaN, is sent as given.
     */
    class Params(var latitude : Double, var longitude : Double) : Serializable

    var params = Params(latitude, longitude)
}
