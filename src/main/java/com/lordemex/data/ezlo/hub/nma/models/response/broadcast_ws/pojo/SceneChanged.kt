/*
 * Mirrors the added-scene shape field for field and supports Java serialization through
 * Serializable.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import com.squareup.moshi.Json
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.Then
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger

import java.io.Serializable

/**
 * Only group_id and user_notifications may be null, and no property has a default, so Moshi needs
 * every other key present.
 */
data class SceneChanged(
    var _id: String,
    var enabled: Boolean,
    var is_group: Boolean,
    var group_id: String?,
    var name: String,
    var parent_id: String,
    val house_modes: List<String>,
    var user_notifications: List<String>?,
    @field:Json(name = "then") var then: List<Then>,
    @field:Json(name = "when") var trigger: List<WhenTrigger>
) : Serializable
