/*
 * Holds the list of RestrictionPinCode entries, the value half of a RestrictionsElement.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode

data class RestrictionsElementValue(
    val restrictions: List<RestrictionPinCode>
)
