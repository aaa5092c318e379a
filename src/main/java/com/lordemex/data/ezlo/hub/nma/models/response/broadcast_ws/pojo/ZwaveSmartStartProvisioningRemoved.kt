/*
 * Carries an optional list of removed provisioning entries as plain strings.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ZwaveSmartStartProvisioningRemoved(
    val provisioning: List<String>? = null
)
