/*
 * Carries an optional list of updated provisioning entries, defaulting to null.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ZwaveSmartStartProvisioningUpdated(
    val provisioning: List<ProvisioningUpdatedInfo>? = null
)
