/*
 * Groups one UserLimit per feature, each read by Jackson from a snake_case JSON key and defaulting
 * to null.
 */
package com.lordemex.data.service.mios.models.cloud.limits

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each parameter names its JSON key on both the constructor and the getter, so reading and writing
 * use the same snake_case keys. voiIntegrations is the one property whose key,
 * integration_voi_link_limit, does not follow from its name.
 */
data class UserLimits (
    @JsonProperty("freemium_service") @get:JsonProperty("freemium_service") val freemiumService: UserLimit? = null,
    @JsonProperty("notifications_email") @get:JsonProperty("notifications_email") val notificationsEmail: UserLimit?  = null,
    @JsonProperty("dashboards") @get:JsonProperty("dashboards") val dashboards: UserLimit? = null,
    @JsonProperty("notifications_push") @get:JsonProperty("notifications_push") val notificationsPush: UserLimit? = null,
    @JsonProperty("integration_voi_link_limit") @get:JsonProperty("integration_voi_link_limit") val voiIntegrations: UserLimit? = null,
    @JsonProperty("global_scenes_actions") @get:JsonProperty("global_scenes_actions") val globalScenesActions: UserLimit? = null,
    @JsonProperty("global_scenes_triggers") @get:JsonProperty("global_scenes_triggers") val globalScenesTriggers: UserLimit? = null,
    @JsonProperty("global_scenes") @get:JsonProperty("global_scenes") val globalScenes: UserLimit? = null,
    @JsonProperty("virtual_devices") @get:JsonProperty("virtual_devices") val virtualDevices: UserLimit? = null
)
