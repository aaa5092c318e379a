/*
 * Holds one added item's device, value and limit fields as mutable properties; every property has
 * a default, so an instance can be built without arguments and filled in later.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

/**
 * value is typed Any?, so it takes a payload of any type; the other optional fields default to
 * null, while _id and name default to empty strings.
 */
data class ItemAdded(
    var _id : String = "",
    var deviceId : String? = null,
    var deviceName: String? = null,
    var deviceArmed : Boolean? = null,
    var enum : List<String>? = null,
    var hasGetter : Boolean? = null,
    var hasSetter : Boolean? = null,
    var name: String = "",
    var show : Boolean? = null,
    var scale: String? = null,
    var valueType: String? = null,
    var valueFormatted: String? = null,
    var value: Any? = null,

    var userCodeRestriction: String? = null,
    var elementsMaxNumber: Int? = null,
    var valueMin: Float? = null,
    var valueMax: Float? = null,
)
