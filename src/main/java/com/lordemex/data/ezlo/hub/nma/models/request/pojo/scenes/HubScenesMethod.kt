/*
 * Pairs a scene method name with its optional arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

data class HubScenesMethod(
    val name: String,
    val args: HubScenesArgs?
)
