package com.lordemex.data.ezlo.hub.nma.utils

/**
 * Errors the relay answers with when the hub behind it is not (or no longer) reachable; the "data"
 * field of the JSON-RPC error names them. On these the connection is restarted.
 */
enum class CloudError(val data: String) {
    CONTROLLER_NOT_SELECTED("user.controller.not_selected"),
    CONTROLLER_NOT_CONNECTED("user.controller.not_connected"),
    NMA_NOT_CONNECTED("rpc.error.nma.not_connected"),
    NMA_NOT_FOUND("rpc.error.nma.not_found")
}
