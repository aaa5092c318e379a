/*
 * Describes one hub found by local discovery and is serialized under these JSON names in the
 * persisted list; type holds the TXT "Hub Type" value.
 */
package com.lordemex.data.ezlo.hub.nma.connection.local

import com.fasterxml.jackson.annotation.JsonProperty

data class LocalControllerInfo(
    @JsonProperty("ip") val ip: String,
    @JsonProperty("port") val port: String,
    @JsonProperty("hostname") val hostname: String,
    @JsonProperty("serial") val serial: String,
    @JsonProperty("firmware") val firmware: String,
    @JsonProperty("vendor") val vendor: String,
    @JsonProperty("type") val type: String,
)
