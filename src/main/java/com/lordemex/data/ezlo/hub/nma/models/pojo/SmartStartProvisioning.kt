/*
 * Wraps a list of SmartStartDevice entries, which is empty when the list is not given.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.fasterxml.jackson.annotation.JsonProperty

data class SmartStartProvisioning(@JsonProperty("provisioning") var provisioning: List<SmartStartDevice> = emptyList()) : IResult
