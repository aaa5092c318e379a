/*
 * Builds the notification settings request for a house mode, copying the mode id, the all flag and
 * the user id list unchanged into a Params data class.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetHouseModeNotifications(
    modeId: String, all: Boolean, userIds: List<String>
) : IRequestBody {

    override var method = "hub.modes.notifications.set"
    override var id = RequestUtils.generateId(method)

    /**
     * Being a data class, Params gets equals, hashCode and toString from these three fields.
     */
    data class Params(
            val modeId: String,
            val all: Boolean,
            val userIds: List<String>
    ) : Serializable

    var params = Params(modeId, all, userIds)
}
