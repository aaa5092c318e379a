/*
 * Carries a camera discovery reply as one nullable success flag, bound to the JSON key "success".
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.camera

import com.fasterxml.jackson.annotation.JsonProperty

class ResponseCameraDiscovery constructor(@get:JsonProperty("success") @param:JsonProperty("success") var success: Boolean? = null
                                         )
