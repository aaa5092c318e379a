/*
 * Runs the hub plugin script named by INCLUDE_2GIG_DEVICE to include a 2GIG device, passing its
 * model and serial as script parameters.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class Include2GigDevice(model: String, serial: Int) : IRequestBody {

    override var method = "extensions.plugin.run"
    override var id = RequestUtils.generateId(method)
    var params = Params(INCLUDE_2GIG_DEVICE, ScriptParams(model, serial))

    class Params(var script: String, var scriptParams: ScriptParams) : Serializable

    class ScriptParams(val model: String, val serial: Int) : Serializable
}
