/*
 * Wraps the HubScenesMethod that a when-block uses.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

data class WhenBlockOption(
    val method: HubScenesMethod
)
