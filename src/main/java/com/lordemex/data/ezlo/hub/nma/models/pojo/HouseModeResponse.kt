/*
 * Serializable IResult holding the current house mode, the available modes, and an optional switch
 * target with its delay.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import java.io.Serializable

data class HouseModeResponse(
    val current: String,
    val devices: Array<String> = arrayOf(),
    val switchTo: String?,
    val switchToDelay: Int,
    val modes: Array<HubHouseMode>,
    val alarms: Array<String>? = arrayOf()
) : IResult, Serializable
