/*
 * Pairs a mode identifier with a notification string; both are required and read-only.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class UserAddedToBeNotified(val modeId: String, val notification: String)
