/*
 * Reads the abstracts array into a required list of VoiDeviceItem.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class VoiDeviceListData(

    @JsonProperty("abstracts")
    val devices: List<VoiDeviceItem>

)
