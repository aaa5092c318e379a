/*
 * One dashboard cell, with cell_id, title, target_entity and design_properties, each of them
 * nullable.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class DashboardElement (
        @get:JsonProperty("cell_id")
        @param:JsonProperty("cell_id")
        val cellId: Int? = null,

        @get:JsonProperty("title")
        @param:JsonProperty("title")
        val title: String? = null,

        @get:JsonProperty("target_entity")
        @param:JsonProperty("target_entity")
        val targetEntity: TargetEntity? = null,

        @get:JsonProperty("design_properties")
        @param:JsonProperty("design_properties")
        val designProperties: DesignProperties? = null
)
