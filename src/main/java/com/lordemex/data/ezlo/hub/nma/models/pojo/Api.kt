/*
 * Holds a map from string keys to Method values under devices.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Api(
    val devices: Map<String, Method>
)
