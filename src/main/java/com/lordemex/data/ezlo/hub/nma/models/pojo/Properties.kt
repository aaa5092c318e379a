/*
 * Pairs a nullable color with a nested location record, both mutable, Serializable IResult values.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import java.io.Serializable

data class Properties(
    var ezloColor: String? = null,
    var ezloLocation: EzloLocation = EzloLocation()
) : IResult, Serializable {
    /**
     * Only timeOffset is non-null, defaulting to 0; every other field stays null until set.
     */
    data class EzloLocation(
        var dstOffset: Int? = null,
        var rawOffset: Int? = null,
        var timeOffset: Int = 0,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var timeZoneId: String? = null
    ) : IResult, Serializable
}
