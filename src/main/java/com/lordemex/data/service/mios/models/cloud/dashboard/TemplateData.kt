/*
 * Carries a dashboard element list under the JSON key "dashboard_elements"; the list may be null.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TemplateData(
    @JsonProperty("dashboard_elements")
    @get:JsonProperty("dashboard_elements")
    val dashboardElements: List<DashboardElement>? = null
)
