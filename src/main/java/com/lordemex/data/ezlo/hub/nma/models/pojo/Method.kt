/*
 * Holds a method's label, description, method name and type as plain strings.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Method(
    val description: String,
    val label: String,
    val method: String,
    val type: String
)
