/*
 * Jackson model of a reply carrying a version, an integer not_modified field, error text and a map
 * from string keys to KeyData entries.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so absent JSON keys read as null, and null fields are omitted on
 * serialization.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AccessKeyResponse(
    @JsonProperty(value = "version")
    @get:JsonProperty(value = "version")
    val version: Int? = null,
    @JsonProperty(value = "not_modified")
    @get:JsonProperty(value = "not_modified")
    val notModified: Int? = null,
    @JsonProperty(value = "error_text")
    @get:JsonProperty(value = "error_text")
    val errorText: String? = null,
    @JsonProperty(value = "keys")
    @get:JsonProperty(value = "keys")
    val keys: HashMap<String, KeyData>? = null
)
