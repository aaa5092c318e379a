/*
 * Dashboard record whose fields are all nullable and default to null, so a JSON object that lacks
 * any key still binds. Get and param annotations make reading and writing use the same snake_case
 * names.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

internal data class Dashboard(
        @get:JsonProperty("name")
        @param:JsonProperty("name")
        val name: String? = null,

        @get:JsonProperty("last_modified")
        @param:JsonProperty("last_modified")
        val lastModifiedTimestamp: String? = null,

        @get:JsonProperty("entity_type")
        @param:JsonProperty("entity_type")
        val entityType: String? = null,

        @get:JsonProperty("entity_uuid")
        @param:JsonProperty("entity_uuid")
        val entityUuid: String? = null,

        @get:JsonProperty("data")
        @param:JsonProperty("data")
        val data: DashboardData? = null
) {

    companion object {
        /**
         * Entity type strings kept as compile-time constants, internal like the class.
         */
        internal const val ENTITY_TYPE_CONTROLLER = "controller"
        internal const val ENTITY_TYPE_GROUP = "group"
    }

}
