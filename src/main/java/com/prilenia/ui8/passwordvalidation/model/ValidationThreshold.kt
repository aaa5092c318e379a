/*
 * Maps one strength level, keyed by percent and read from JSON, to a language tag and a display
 * colour.
 */
package com.prilenia.ui8.passwordvalidation.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ValidationThreshold @JsonCreator constructor(
        @param:JsonProperty("percent") val percent: Double,
        @param:JsonProperty("langTag") val languageTag: String,
        @param:JsonProperty("color") val color: String
)
