/*
 * Reply pairing an optional status code with Capability data; both stay null when absent, and
 * NON_NULL omits them.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class StatusSendAbstractCommand(
    @JsonProperty("capabilities")
    val capabilities: Capability? = null,
    @JsonProperty("status")
    val status: Int? = null,
)
