/*
 * Request body that sets a controller's timezone; both arguments pass unchanged into the params
 * object, and the class implements the blocking body interface.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class TimezoneSet(timezone: String, controller_id: String) : IBlockingRequestBody {
    override var method: String = "nma.timezones.set"
    override var id: String = RequestUtils.generateId(method)
    var params: Params =
        Params(
            timezone = timezone,
            controller_id = controller_id
        )

    class Params(var timezone: String, var controller_id: String) : Serializable
}
