/*
 * Holds a single required location string as a result.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class TimezoneController(val location: String) : IResult
