/*
 * Carries from and to strings, a status and an integer switch delay.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ModesSwitched (
    val from: String,
    val to: String,
    val status: String,
    val switchToDelay: Int
)
