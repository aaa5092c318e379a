/*
 * Request body that carries a single raw string under the JSON key raw, plus a call name constant.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

internal data class BounceSetRequest(
        @param:JsonProperty("raw")
        val raw: String
) {

    companion object {
        internal const val BOUNCE_SET_CALL = "bounce_set"
    }

}
