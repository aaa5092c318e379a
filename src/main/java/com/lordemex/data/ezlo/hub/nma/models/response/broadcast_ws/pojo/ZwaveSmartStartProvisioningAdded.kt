/*
 * Carries an optional list of added provisioning entries, null when absent.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ZwaveSmartStartProvisioningAdded(
    val provisioning: List<ProvisioningAddedInfo>? = null
)
