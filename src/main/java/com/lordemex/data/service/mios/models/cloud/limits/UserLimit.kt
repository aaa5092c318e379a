/*
 * Jackson-mapped counters for one limit; max, total and unlimited are nullable Ints that default
 * to null.
 */
package com.lordemex.data.service.mios.models.cloud.limits

import com.fasterxml.jackson.annotation.JsonProperty

data class UserLimit(
    @JsonProperty("max") @get:JsonProperty("max") val max: Int? = null,
    @JsonProperty("total") @get:JsonProperty("total") val total: Int? = null,
    @JsonProperty("unlimited") @get:JsonProperty("unlimited") val unlimited: Int? = null
) {

}
