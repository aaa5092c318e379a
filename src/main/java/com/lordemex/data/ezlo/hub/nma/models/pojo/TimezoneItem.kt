/*
 * Carries one timezone entry as a result: its name, current GMT offset and timezones string.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class TimezoneItem(
    var name: String,
    val current_gmt_offset: Int,
    val timezones: String,
) : IResult
