package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Look of one dashboard cell: the plain colours and background, general settings, and one
 * StateStyleSettings for each state the cell's device or scene can be in.
 */
data class DesignProperties(@JsonProperty("font_color") @get:JsonProperty("font_color") val fontColor: String? = null,
                            @JsonProperty("background_image") @get:JsonProperty("background_image") val backgroundImage: String? = null,
                            @JsonProperty("background_color") @get:JsonProperty("background_color") val backgroundColor: String? = null,
                            @JsonProperty("general_settings") @get:JsonProperty("general_settings") val generalSettings: StateStyleSettings? = null,
                            @JsonProperty("on_settings") @get:JsonProperty("on_settings") val onSettings: StateStyleSettings? = null,
                            @JsonProperty("off_settings") @get:JsonProperty("off_settings") val offSettings: StateStyleSettings? = null,
                            @JsonProperty("auto_settings") @get:JsonProperty("auto_settings") val autoSettings: StateStyleSettings? = null,
                            @JsonProperty("cool_settings") @get:JsonProperty("cool_settings") val coolSettings: StateStyleSettings? = null,
                            @JsonProperty("heat_settings") @get:JsonProperty("heat_settings") val heatSettings: StateStyleSettings? = null,
                            @JsonProperty("armed_settings") @get:JsonProperty("armed_settings") val armedSettings: StateStyleSettings? = null,
                            @JsonProperty("disarmed_settings") @get:JsonProperty("disarmed_settings") val disarmedSettings: StateStyleSettings? = null,
                            @JsonProperty("tripped_settings") @get:JsonProperty("tripped_settings") val trippedSettings: StateStyleSettings? = null)
