/*
 * Builds the request bodies for device inclusion and exclusion, learn mode, and Z-Wave network
 * reset or reconstruction. Every method wraps its arguments in one request object and serializes
 * it through BodyBuilder.buildReqBody. The builder keeps no state, so matching each start call
 * with its stop call is left to the caller.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.builder

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.Include2GigDevice
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ReconstructZwaveNetwork
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ResetZwaveNetwork
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SelectAuthenticationMode
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetDeviceSpecificKey
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.StartExclude
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.StartInclude
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.StartLearn
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.StopExclude
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.StopInclude
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.StopSecurityInclude
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import com.lordemex.data.models.devices.DeviceProtocol

object WizardReqBodyBuilder {

    /**
     * No check is made on model or serial; both reach Include2GigDevice unchanged.
     */
    fun include2GigDevice(model: String, serial: Int): WsRequestBody {
        val reqBody = Include2GigDevice(model, serial)
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun reconstructZwaveNetwork(): WsRequestBody {
        val reqBody = ReconstructZwaveNetwork()
        return BodyBuilder.buildReqBody(reqBody)
    }


    fun resetZwaveNetwork(): WsRequestBody {
        val reqBody = ResetZwaveNetwork()
        return BodyBuilder.buildReqBody(reqBody)
    }

    /**
     * No check is made here for an empty array or duplicate modes; the array goes to
     * SelectAuthenticationMode as given.
     */
    fun selectAuthenticationMode(authenticationMode: Array<String>): WsRequestBody {
        val reqBody = SelectAuthenticationMode(authenticationMode)
        return BodyBuilder.buildReqBody(reqBody)
    }


    /**
     * deviceKey goes to SetDeviceSpecificKey unchanged, with no range check.
     */
    fun setDeviceSpecificKey(deviceKey: Int): WsRequestBody {
        val reqBody = SetDeviceSpecificKey(deviceKey)
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun startExclude(): WsRequestBody {
        val reqBody = StartExclude()
        return BodyBuilder.buildReqBody(reqBody)
    }


    /**
     * Both startInclude and stopInclude take a DeviceProtocol. The builder does not remember which
     * protocol was started, so the caller must supply it again when stopping.
     */
    fun startInclude(protocol: DeviceProtocol): WsRequestBody {
        val reqBody = StartInclude(protocol)
        return BodyBuilder.buildReqBody(reqBody)
    }


    fun startLearn(): WsRequestBody {
        val reqBody = StartLearn()
        return BodyBuilder.buildReqBody(reqBody)
    }


    fun stopExclude(): WsRequestBody {
        val reqBody = StopExclude()
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun stopInclude(protocol: DeviceProtocol): WsRequestBody {
        val reqBody = StopInclude(protocol)
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun stopSecurityInclude(): WsRequestBody {
        val reqBody = StopSecurityInclude()
        return BodyBuilder.buildReqBody(reqBody)
    }

}
