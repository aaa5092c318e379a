/*
 * Holds a response's error, id, subclass, originating request and result, all mutable.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import java.io.Serializable

data class CommonRespBody(
    var error: Error? = null,
    var id: String = "",
    var msg_subclass: String = "",
    var requestBody: WsRequestBody? = null,
    var result: Any = ResultCommon()
) : IResult, Serializable
