/*
 * Parameters for the dashboard list call.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL drops last_modified when it is null, but data is a non-null Int that defaults to 1 and
 * is always written. For example, DashboardRequestParams() gives {"data":1}, and lastModified = 5
 * adds "last_modified":5.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
internal data class DashboardRequestParams(
        @get:JsonProperty("last_modified")
        @param:JsonProperty("last_modified")
        val lastModified: Long? = null,

        @get:JsonProperty("data")
        @param:JsonProperty("data")
        val data: Int = 1
) {

    companion object {
        internal const val DASHBOARD_LIST_CALL = "dashboard_list"
    }
}
