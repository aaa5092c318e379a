/*
 * Maps a raw Moshi value to the typed value of an item, choosing by valueType and, for
 * dictionaries, by item name; ItemAdapter.fromJson calls it, and ItemAdapter's writers expect its
 * results.
 */
@file:JvmName("ItemAdapterKt")

package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toAtomRGBColor
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toButtonState
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toDailyRestrictionPinCodeMap
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toUserCodesMap
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toUserLockOperation
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toWeeklyRestrictionPinCodeMap

/**
 * Converts a raw JSON value into the typed value for the given value type and item name.
 */
internal fun Any?.convertValue(valueType: String?, name: String?): Any? {
    // Without a type, the value is kept as read.
    if (valueType == null) {
        return this
    }

    // When the converter yields null, button_state and rgb keep the raw value, while
    // user_lock_operation gives null. "int" truncates, so 3.0 becomes 3, and a null or non-number
    // input fails the cast.
    return when (valueType) {
        "button_state" -> this?.toButtonState() ?: this
        "bool" -> this as Boolean
        "int" -> (this as Double).toInt()
        "rgb" -> this?.toAtomRGBColor() ?: this
        "user_lock_operation" -> this?.toUserLockOperation()
        "dictionary" -> {
            when (name) {
                ItemsNames.PIN_CODES.itemName -> this?.toUserCodesMap()
                ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName -> this?.toWeeklyRestrictionPinCodeMap()
                ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName -> this?.toDailyRestrictionPinCodeMap()
                else -> this
            }
        }
        "float",
        "temperature" -> (this as Double).toFloat()
        else -> this
    }
}
