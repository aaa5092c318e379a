/*
 * Builds a request that sets the notify-all flag of one mode, with the mode id and the boolean
 * packed into Params.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class NotifiedAllUsers(modeId: String, isNotifiedAllUsers: Boolean) : IRequestBody {

    override var method = "hub.modes.notifications.notify_all.set"
    /**
     * Computed once at construction, so a later change to method leaves id as it was.
     */
    override var id = RequestUtils.generateId(method)
    var params = Params(modeId, isNotifiedAllUsers)

    data class Params(
        val modeId: String,
        val isNotifiedAllUsers: Boolean
    ) : Serializable
}
