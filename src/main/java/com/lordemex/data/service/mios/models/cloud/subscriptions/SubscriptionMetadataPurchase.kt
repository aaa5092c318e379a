package com.lordemex.data.service.mios.models.cloud.subscriptions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON keys are the obfuscated field names "zza", "zzb" and "zzc".
 */
data class SubscriptionMetadataPurchase(
  @JsonProperty("zza")
  @get:JsonProperty("zza")
  val orderData: String,
  @JsonProperty("zzb")
  @get:JsonProperty("zzb")
  val signature: String,
  @JsonProperty("zzc")
  @get:JsonProperty("zzc")
  val pairsWrapper: SubscriptionMetadataZzc
)
