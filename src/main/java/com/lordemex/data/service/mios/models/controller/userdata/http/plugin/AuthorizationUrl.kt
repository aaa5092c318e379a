/*
 * Holds one required authorization URL read from JSON; unknown keys are skipped on reading, and
 * null fields are left out when writing.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.plugin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AuthorizationUrl constructor(@param:JsonProperty("authorization_url") val authorizationUrl: String)
