/*
 * Inputs for one PIN code restriction; a non-null weekDays gives a weekly interval and null gives
 * a daily one.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes

import java.util.Date
import java.util.TimeZone

data class AddRestrictionModel(
    val deviceNum: String,
    val userCode: String,
    val dateStart: Date,
    val dateEnd: Date,
    var weekDays: String? = null,
    val timeZone: TimeZone
)
