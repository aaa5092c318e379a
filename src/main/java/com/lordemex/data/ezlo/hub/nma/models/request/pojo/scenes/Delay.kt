/*
 * Holds a delay split into seconds, minutes, hours and days.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

data class Delay(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val days: Int,
)
