/*
 * Describes one software update action as an IResult; every field has a default, so Kotlin also
 * generates a no-argument constructor.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import com.lordemex.data.ezlo.hub.nma.models.pojo.IResult

data class SoftwareUpdateAction(
    val operation: String = "",
    val snapshot: Int = 0,
    val source: String = "",
    val type: String = "",
    val version: String = ""
) : IResult
