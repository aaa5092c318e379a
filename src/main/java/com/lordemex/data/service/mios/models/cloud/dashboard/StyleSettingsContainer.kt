/*
 * Wraps StyleSettings under the JSON key "general" and exposes it as settings.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class StyleSettingsContainer(@JsonProperty("general") @get:JsonProperty("general") val settings: StyleSettings? = null)
