/*
 * Wraps one email string, which may be null when none is given.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class PasswordChanged(
    val email: String?,
)
