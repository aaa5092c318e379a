/*
 * Has the same mutable fields as CommonRespBody, but result defaults to null, and it implements
 * neither IResult nor Serializable.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody

data class CommonRespBodyRaw(
    var error: Error? = null,
    var id: String = "",
    var msg_subclass: String = "",
    var requestBody: WsRequestBody? = null,
    var result: Any? = null

) {


}
