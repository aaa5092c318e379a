/*
 * Outer JSON object whose limits key, non-null and without a default, holds the UserLimits.
 */
package com.lordemex.data.service.mios.models.cloud.limits

import com.fasterxml.jackson.annotation.JsonProperty

data class UserLimitsWrapper(
    @JsonProperty("limits") @get:JsonProperty("limits") val limits: UserLimits
)
