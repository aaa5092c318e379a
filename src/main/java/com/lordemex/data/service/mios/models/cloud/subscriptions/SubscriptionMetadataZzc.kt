/*
 * Wraps the name-value pairs record so that it serializes as a nested "nameValuePairs" JSON
 * object.
 */
package com.lordemex.data.service.mios.models.cloud.subscriptions

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionMetadataZzc(
  @JsonProperty("nameValuePairs")
  @get:JsonProperty("nameValuePairs")
  val metadataNameValuePairs: SubscriptionMetadataNameValuePairs
)
