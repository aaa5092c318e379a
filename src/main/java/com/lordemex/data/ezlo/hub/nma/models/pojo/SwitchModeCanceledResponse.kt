/*
 * Carries one modeId value and can pass through Java serialization.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import java.io.Serializable

data class SwitchModeCanceledResponse(val modeId: Int) : IResult, Serializable
