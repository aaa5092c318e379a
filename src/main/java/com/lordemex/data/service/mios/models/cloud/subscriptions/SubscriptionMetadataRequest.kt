/*
 * Top-level subscription metadata body, nesting a SubscriptionMetadataPurchase under "purchase"
 * and a PspUser under the snake_case key "psp_user".
 */
package com.lordemex.data.service.mios.models.cloud.subscriptions

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionMetadataRequest(
  @JsonProperty("purchase")
  @get:JsonProperty("purchase")
  val purchase: SubscriptionMetadataPurchase,
  @JsonProperty("psp_user")
  @get:JsonProperty("psp_user")
  val pspUser: PspUser
)
