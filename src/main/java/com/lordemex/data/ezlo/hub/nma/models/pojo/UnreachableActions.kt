/*
 * Pairs a label string with a method string, and both must be supplied.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class UnreachableActions(
    val label: String,
    val method: String,
)
