/*
 * Deserializes password restriction settings from JSON and turns missing rule or threshold lists
 * into empty lists, so callers never get null.
 */
package com.prilenia.ui8.passwordvalidation.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class PasswordRestrictions @JsonCreator constructor(
    @JsonProperty("validationRules") rules: List<ValidationRule>?,
    @JsonProperty("strengthMessageThresholds") thresholds: List<ValidationThreshold>?,
    @param:JsonProperty("validationLangTag") val validationLanguageTag: String
) {
    val validationRules: List<ValidationRule>
    val validationThresholds: List<ValidationThreshold>

    /**
     * A JSON null and an absent key both end up as an empty list.
     */
    init {
        validationRules = rules ?: emptyList()
        validationThresholds = thresholds ?: emptyList()
    }
}
