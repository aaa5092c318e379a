package com.lordemex.data.ezlo.hub.nma.models.request.pojo

/**
 * A JSON-RPC request to a hub: the method it calls and the id its reply comes back with.
 * BodyBuilder serializes the whole object and wraps it with these two in a WsRequestBody.
 */
interface IRequestBody {
    var method: String
    var id: String
}
