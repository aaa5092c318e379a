/*
 * Pairs a serialized hub request body with the RxJava SingleEmitter that should receive the reply
 * to that request.
 */
package com.lordemex.data.ezlo.hub.nma.models.request

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import io.reactivex.SingleEmitter

data class NmaRequest(val requestBody: WsRequestBody,
                      val requestEmitter: SingleEmitter<Any>
)
