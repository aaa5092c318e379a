/*
 * Carries coordinates, timezone and state as one immutable IResult value.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Location(
    val latitude: Double,
    val longitude: Double,
    val timezone: String,
    val state: String
) : IResult
