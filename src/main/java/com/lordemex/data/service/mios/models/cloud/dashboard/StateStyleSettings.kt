/*
 * Holds the per-state look of a dashboard item as a Jackson-mapped data class in which every field
 * is optional. Most JSON keys here are snake_case, but hideTitle and hideIcon keep camelCase keys.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class has no NON_NULL annotation, so unless the mapper is configured otherwise, unset
 * fields serialize as explicit JSON nulls. Here fontSize is an Int, while StyleSettings types it
 * as a String.
 */
data class StateStyleSettings(@JsonProperty("use_background_image") @get:JsonProperty("use_background_image") val useBackgroundImage: Boolean? = null,
                              @JsonProperty("background_image") @get:JsonProperty("background_image") val backgroundImage: String? = null,
                              @JsonProperty("background_color") @get:JsonProperty("background_color") val backgroundColor: String? = null,
                              @JsonProperty("font_color") @get:JsonProperty("font_color") val fontColor: String? = null,
                              @JsonProperty("font_family") @get:JsonProperty("font_family") val fontFamily: String? = null,
                              @JsonProperty("font_size") @get:JsonProperty("font_size") val fontSize: Int? = null,
                              @JsonProperty("icon") @get:JsonProperty("icon") val icon: String? = null,
                              @JsonProperty("icon_color") @get:JsonProperty("icon_color") val iconColor: String? = null,
                              @JsonProperty("hideTitle") @get:JsonProperty("hideTitle") val hideTitle: Boolean? = null,
                              @JsonProperty("hideIcon") @get:JsonProperty("hideIcon") val hideIcon: Boolean? = null)
