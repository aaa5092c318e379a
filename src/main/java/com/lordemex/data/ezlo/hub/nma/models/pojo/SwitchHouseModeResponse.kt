/*
 * Carries one switchToDelay value and can pass through Java serialization.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import java.io.Serializable

data class SwitchHouseModeResponse(val switchToDelay: Int) : IResult, Serializable
