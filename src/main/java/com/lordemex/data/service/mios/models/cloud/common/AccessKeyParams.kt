/*
 * Jackson-mapped parameters holding one integer version, plus a string constant.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonProperty

data class AccessKeyParams(
    @JsonProperty(value = "version")
    @get:JsonProperty(value = "version")
    val version: Int
) {
    companion object {
        /**
         * Compile-time constant, so it can be inlined wherever the name is used.
         */
        const val CALL_ACCESS_KEY_TOKEN = "access_keys_sync"
    }
}
