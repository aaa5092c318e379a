/*
 * Identifies the user in a subscription request by two required strings, "id" and "uuid".
 */
package com.lordemex.data.service.mios.models.cloud.subscriptions

import com.fasterxml.jackson.annotation.JsonProperty

data class PspUser(
  @JsonProperty("id")
  @get:JsonProperty("id")
  val id: String,
  @JsonProperty("uuid")
  @get:JsonProperty("uuid")
  val uuid: String
)
