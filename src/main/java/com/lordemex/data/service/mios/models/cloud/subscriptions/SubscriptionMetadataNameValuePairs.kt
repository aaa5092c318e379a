/*
 * Innermost purchase record of a subscription metadata request, reached as
 * SubscriptionMetadataRequest.purchase.pairsWrapper.metadataNameValuePairs; each JSON key matches
 * its property name exactly.
 */
package com.lordemex.data.service.mios.models.cloud.subscriptions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No property is nullable or has a default, so building one needs all eight values; purchaseTime
 * is a Long, so it accepts values past the Int range.
 */
data class SubscriptionMetadataNameValuePairs(
  @JsonProperty("orderId")
  @get:JsonProperty("orderId")
  val orderId: String,
  @JsonProperty("packageName")
  @get:JsonProperty("packageName")
  val packageName: String,
  @JsonProperty("productId")
  @get:JsonProperty("productId")
  val productId: String,
  @JsonProperty("purchaseTime")
  @get:JsonProperty("purchaseTime")
  val purchaseTime: Long,
  @JsonProperty("purchaseState")
  @get:JsonProperty("purchaseState")
  val purchaseState: Int,
  @JsonProperty("purchaseToken")
  @get:JsonProperty("purchaseToken")
  val purchaseToken: String,
  @JsonProperty("autoRenewing")
  @get:JsonProperty("autoRenewing")
  val autoRenewing: Boolean,
  @JsonProperty("acknowledged")
  @get:JsonProperty("acknowledged")
  val acknowledged: Boolean
)
