/*
 * Holds the string list that Moshi maps from the JSON "devices" field, typed as an IResult.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.squareup.moshi.Json

data class DeviceCapableTriggers(
    @field:Json(name = "devices") var devices: List<String> = emptyList()
) :
    IResult
