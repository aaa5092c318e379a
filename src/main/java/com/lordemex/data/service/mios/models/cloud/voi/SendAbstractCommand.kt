/*
 * Command body naming a device uuid, capability, command and Parameters; return and type default
 * to empty strings, which NON_NULL still serializes.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class SendAbstractCommand(
    @JsonProperty("uuid") val uuid: String,
    @JsonProperty("return") val returnValue: String = "",
    @JsonProperty("capability") val capability: String,
    @JsonProperty("command") val command: String,
    @JsonProperty("parameters") val parameters: Parameters,
    @JsonProperty("type") val type: String = ""
)
