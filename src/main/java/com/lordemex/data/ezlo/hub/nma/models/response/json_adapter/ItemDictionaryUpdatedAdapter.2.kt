package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.createDailyRestriction
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.createWeeklyRestriction
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionWeeklyPinCode

/**
 * Only the three pin-code item names are converted; a null value stays null, and any other name
 * passes its value through unchanged.
 */
fun Any?.convertValue(name: String): Any? =
    when (name) {
        ItemsNames.PIN_CODES.itemName -> this?.toPinCodeElement()
        ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName -> this?.toWeeklyRestrictionPinCodeElement()
        ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName -> this?.toDailyRestrictionPinCodeElement()
        else -> this
    }

private fun getDailyRestrictions(element: Map<*, *>): MutableList<RestrictionPinCode> {
    val value = element["value"] as List<*>
    return mutableListOf<RestrictionPinCode>().apply {
        value.forEach {
            // Null entries, and entries for which createDailyRestriction returns null, are skipped
            // rather than failing the list.
            val res: RestrictionDailyPinCode? = it?.let { item -> createDailyRestriction(item) }
            if (res != null) add(res)
        }
    }
}

private fun Any?.toDailyRestrictionPinCodeElement() : Any? {
    return when (this) {
        is Map<*, *> -> {
            // Only the first key is read, so the map is expected to hold one entry; an empty map
            // throws NoSuchElementException. For example, {"a1": {"value": [...]}} gives id "a1".
            val id = this.keys.first() as String
            val element = this[id] as Map<*, *>
            RestrictionsElement(
                id = id,
                restrictionsElementValue = RestrictionsElementValue(getDailyRestrictions(element))
            )
        }
        else -> this
    }

}

private fun getPinCode(element: Map<*, *>): PinCode {
    // A missing or non-string "code" or "name" fails the cast and throws.
    val value = element["value"] as Map<*, *>
    return PinCode(
        code = value["code"] as String,
        name = value["name"] as String
    )
}

private fun getWeeklyRestrictions(element: Map<*, *>): MutableList<RestrictionPinCode> {
    val value = element["value"] as List<*>
    return mutableListOf<RestrictionPinCode>().apply {
        value.forEach {
            // The same skipping rule as the daily list applies here.
            val res: RestrictionWeeklyPinCode? = it?.let { item -> createWeeklyRestriction(item) }
            if (res != null) add(res)
        }
    }
}

private fun Any?.toWeeklyRestrictionPinCodeElement() : Any? {
    return when (this) {
        is Map<*, *> -> {
            val id = this.keys.first() as String
            val element = this[id] as Map<*, *>
            RestrictionsElement(
                id = id,
                restrictionsElementValue = RestrictionsElementValue(getWeeklyRestrictions(element))
            )
        }
        else -> this
    }
}

private fun Any?.toPinCodeElement() : Any? {
    return when (this) {
        is Map<*, *> -> {
            // The same single-entry rule as the restriction forms applies here.
            val id = this.keys.first() as String
            val element = this[id] as Map<*, *>
            PinCodeElement(
                id = id,
                pinCodeElementValue = PinCodeElementValue(getPinCode(element))
            )
        }
        else -> this
    }
}
