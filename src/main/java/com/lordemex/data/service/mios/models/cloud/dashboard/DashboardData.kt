/*
 * Contents of a dashboard's data object, where every field may be absent and then stays null.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class DashboardData(
        @get:JsonProperty("isDefault")
        @param:JsonProperty("isDefault")
        val isDefault: Boolean? = null,

        @get:JsonProperty("entity_id")
        @param:JsonProperty("entity_id")
        val controllerId: String? = null,

        @get:JsonProperty("styleSettings")
        @param:JsonProperty("styleSettings")
        val styleSettingsContainer: StyleSettingsContainer? = null,

        @get:JsonProperty("template")
        @param:JsonProperty("template")
        val templateId: TemplateId? = null,

        @get:JsonProperty("template_data")
        @param:JsonProperty("template_data")
        val templateData: TemplateDataContainer? = null
)
