/*
 * Wraps the granted modes into a plugin-run request for the script named by
 * SET_AUTHENTICATION_MODE.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

/**
 * Answers the wizard's "s2_select_authentication_modes" event with the modes the user granted.
 */
class SelectAuthenticationMode(modes: Array<String>) : IRequestBody {

    override var method = "extensions.plugin.run"
    override var id = RequestUtils.generateId(method)
    /**
     * toList copies the array, so later changes to the caller's array do not reach the request.
     */
    var params = Params(SET_AUTHENTICATION_MODE, ScriptParams(modes.toList()))

    class Params(var script: String, var scriptParams: ScriptParams) : Serializable

    class ScriptParams(val modes: List<String>) : Serializable
}
