/*
 * Has the same fields as HubScene except _id. The "then" and "when" keys map the same way.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Unlike the other fields, trigger is a var and can be replaced after the object is built.
 */
data class HubSceneCreate(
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
