package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The result of a "dashboard_list" cloud call: the account's dashboards keyed by id. Null when the
 * response carries no map.
 */
internal data class Dashboards(
        @get:JsonProperty("dashboards")
        @param:JsonProperty("dashboards")
        val dashboards: Map<String, Dashboard>? = null
)
