/*
 * Jackson model of one device: required uuid and name, optional capability list and return value.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class VoiDeviceItem(

    @JsonProperty("uuid")
    val uuid: String,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("capabilities")
    val capabilities: List<String>? = null,

    @JsonProperty("return")
    val returnValue: String?=null

) {
    /**
     * Flag key strings, which this class itself never reads.
     */
    companion object{
        const val ALEXA_FLAG = "ui_flag_alexa_account"
        const val GOOGLE_FLAG = "ui_flag_google_account"
    }
}
