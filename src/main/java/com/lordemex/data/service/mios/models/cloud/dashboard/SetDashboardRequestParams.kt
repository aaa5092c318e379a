/*
 * Holds the parameters of a dashboard set request as a Jackson-mapped data class. Only uuid is
 * required, and every other field defaults to null.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves null properties out of the JSON, so a request carries only the fields the caller
 * sets, such as uuid plus delete.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SetDashboardRequestParams(@JsonProperty("uuid") @get:JsonProperty("uuid") val uuid: String,
                                     @JsonProperty("name") @get:JsonProperty("name") val name: String? = null,
                                     @JsonProperty("delete") @get:JsonProperty("delete") val delete: Int? = null,
                                     @JsonProperty("data") @get:JsonProperty("data") val data: DashboardData? = null,
                                     @JsonProperty("entity_type") @get:JsonProperty("entity_type") val entityType: String? = null,
                                     @JsonProperty("entity_uuid") @get:JsonProperty("entity_uuid") val entityUuid: String? = null) {

    companion object {
        const val DASHBOARD_SET_CALL = "dashboard_set"
    }
}
