/*
 * Wraps a list of software update actions as an IResult; the list defaults to empty.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import com.lordemex.data.ezlo.hub.nma.models.pojo.IResult

data class SoftwareActions(var actions: List<SoftwareUpdateAction> = emptyList()) : IResult
