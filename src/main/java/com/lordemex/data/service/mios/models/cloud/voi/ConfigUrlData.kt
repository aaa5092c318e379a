/*
 * Jackson model for one config_url string, left null when the key is absent.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigUrlData(

    @JsonProperty("config_url")
    val configUrl: String? = null

)
