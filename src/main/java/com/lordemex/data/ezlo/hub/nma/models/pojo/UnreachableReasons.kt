/*
 * Pairs a reason string with an advice string, and both must be supplied.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class UnreachableReasons(
    val advice: String,
    val reason: String,
)
