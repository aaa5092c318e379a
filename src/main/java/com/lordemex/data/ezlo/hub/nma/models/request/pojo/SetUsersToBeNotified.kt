/*
 * Builds a request with the same method and the same Params fields as SetHouseModeNotifications,
 * carrying a mode id, an all flag and user ids.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

/**
 * Ezlo Request Body Template for set users to be notified
 */
class SetUsersToBeNotified(modeId: String, all: Boolean, userIds: List<String>) : IRequestBody {
    override var method = "hub.modes.notifications.set"
    override var id = RequestUtils.generateId(method)
    /**
     * params may sit after id here because its initializer reads neither method nor id.
     */
    var params = Params(modeId, all, userIds)

    data class Params(
        val modeId: String,
        val all: Boolean,
        val userIds: List<String>
    ) : Serializable
}
