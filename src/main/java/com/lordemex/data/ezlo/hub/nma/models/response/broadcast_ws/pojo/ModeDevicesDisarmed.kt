/*
 * Holds a mode id and a flag for whether devices were disarmed.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ModeDevicesDisarmed(
    val modeId: String,
    val disarmedDevice: Boolean,
)
