/*
 * Wraps a list of scene triggers as a result; Moshi maps the list to the JSON key "when", and it
 * is empty by default.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.squareup.moshi.Json
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger

data class Triggers(
    @field:Json(name = "when")
    var triggers: List<WhenTrigger> = emptyList(),
) : IResult
