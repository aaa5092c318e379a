/*
 * Serializable holder that pairs a request id and body string with the method name.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import java.io.Serializable

data class WsRequestBody(val id: String, val requestBodyString: String, val reqMethod: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as WsRequestBody

        // Equality and the hash use only reqMethod, so two bodies with different ids or bodies but
        // the same method count as one in sets and map keys.
        return reqMethod == other.reqMethod
    }

    override fun hashCode(): Int {
        return reqMethod.hashCode()
    }

    override fun toString(): String {
        return "RequestBody(id='$id', requestBodyString='$requestBodyString', reqMethod='$reqMethod')"
    }

}
