/*
 * Holds one scene as the hub describes it: its id, flags, house modes, notified users, the actions
 * under "then" and the conditions under "when".
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.squareup.moshi.Json

import java.io.Serializable

data class HubScene(
    val _id: String,
    val enabled: Boolean,
    val is_group: Boolean,
    val group_id: String?,
    val name: String,
    val parent_id: String,
    val house_modes: List<String>,
    val user_notifications: List<String>?,
    @field:Json(name = "then")
    val then: List<Then>,
    @field:Json(name = "when")
    var trigger: List<WhenTrigger>
):Serializable
