/*
 * Jackson reads this scene status from JSON and keeps id, active and status as given.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.status

import com.fasterxml.jackson.annotation.JsonProperty
import com.lordemex.data.service.mios.models.utils.DeviceUtils

class StatusScene(
    @JsonProperty("id") val id: String,
    @JsonProperty("active") val active: Boolean,
    @JsonProperty("status") val status: String,
    @JsonProperty("tooltip") tooltip: Tooltip?
) {
    /**
     * The tooltip argument is not stored; only the result of getTooltipValue, which may receive
     * null, is kept.
     */
    val tooltip = DeviceUtils.getTooltipValue(tooltip)
}
