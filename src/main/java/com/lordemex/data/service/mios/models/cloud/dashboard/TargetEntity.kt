/*
 * Describes the entity that a dashboard item targets: its object id, its type and its parent
 * entity, all as optional strings.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TargetEntity(@JsonProperty("object_id") @get:JsonProperty("object_id") val objectId: String? = null,
                        @JsonProperty("type") @get:JsonProperty("type") val type: String? = null,
                        @JsonProperty("parent_entity") @get:JsonProperty("parent_entity") val parentEntity: String? = null,
                        @JsonProperty("parent_entity_type") @get:JsonProperty("parent_entity_type") val parentEntityType: String? = null) {
    /**
     * These constants name the known values for type and parent_entity_type. The fields are plain
     * strings, so other values pass through unchecked.
     */
    companion object {
        const val PARENT_ENTITY_TYPE_CLOUD = "cloud"
        const val PARENT_ENTITY_TYPE_CONTROLLER = "controller"
        const val TYPE_ABSTRACT = "abstract"
        const val TYPE_SCENE = "scene"
        const val TYPE_DEVICE = "device"
    }
}
