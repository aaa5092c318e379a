/*
 * Carries battery charge, remaining time, status and health as a result.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Battery(
    val stateOfCharge: Int,
    val remainingTime: Int,
    val status: String,
    val health: Int
) : IResult
