/*
 * Converts loosely typed device values (strings, numbers, booleans and maps of parsed JSON) into
 * typed models such as colors, button states, pin codes, lock operations and time restrictions,
 * and turns colors back into an indexed string. convertTo is the dispatcher: it picks a converter
 * from a type tag and a service id. Map-based converters read fixed keys and accept only Double
 * for numeric fields. The string checks isFloat, isInt and isBoolean at the end are shared by the
 * numeric and boolean converters, and the order in which they are tried decides how ambiguous
 * strings are read.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils

import android.text.TextUtils
import com.squareup.moshi.Moshi
import com.lordemex.data.ezlo.hub.nma.models.response.utils.NmaDeviceConstants
import com.lordemex.data.service.mios.ws.atom_device.ButtonState
import com.lordemex.data.service.mios.ws.atom_device.RgbColor
import com.lordemex.data.service.mios.ws.atom_device.UserLockOperation
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionWeeklyPinCode
import org.json.JSONObject

fun Any.toAtomRGBColor() : RgbColor {
    // White-only values such as "128W" / "128D" are scaled from 0..256 to 0..255
    if(this is String && (this.endsWith("W") || this.endsWith("D"))) {
        val charColor = this.last()
        var idxColor = this.removeSuffix(charColor.toString()).toDouble()
        idxColor = if(idxColor == 0.0) 1.0 else 255/256.toDouble() * idxColor

        // 'W' fills the first constructor argument and 'D' the second, and every other argument is
        // 0.
        if(charColor == 'D') {
            return RgbColor(0, idxColor.toInt(), 0, 0, 0)
        } else if(charColor == 'W') {
            return RgbColor(idxColor.toInt(), 0 , 0, 0, 0)
        }
    }

    // Fields start at -1, so any channel a map leaves out keeps -1.
    val rgbColor = RgbColor(-1, -1, -1, -1, -1)
    if (this is String) {
        // Indexes 2, 3 and 4 are read back as red, green and blue, so an empty string yields white
        // (255, 255, 255) with both white channels set to 0.
        val colors = arrayOf<Int>(0, 0, 255, 255, 255)
        if (!TextUtils.isEmpty(this)) {
            RgbColorParseUtils.initRgbColorsArray(this, colors)
        }
        rgbColor.red = colors[2]
        rgbColor.green = colors[3]
        rgbColor.blue = colors[4]
        rgbColor.wwhite = 0
        rgbColor.cwhite = 0
        return rgbColor
    } else if(this is Map<*,*> ){
        // Only Double values are taken, so an Int or String under these keys is ignored and the
        // channel stays -1.
        if(this["wwhite"] != null && (this["wwhite"] is Double)){
            rgbColor.wwhite = (this["wwhite"] as Double).toInt()
        }
        if(this["cwhite"] != null && (this["cwhite"] is Double)){
            rgbColor.cwhite = (this["cwhite"] as Double).toInt()
        }
        if(this["red"] != null && (this["red"] is Double)){
            rgbColor.red = (this["red"] as Double).toInt()
        }
        if(this["green"] != null && (this["green"] is Double)){
            rgbColor.green = (this["green"] as Double).toInt()
        }
        if(this["blue"] != null && (this["blue"] is Double)){
            rgbColor.blue = (this["blue"] as Double).toInt()
        }
        return rgbColor
    }
    // Any input that is neither a String nor a Map ends here.
    throw IllegalArgumentException("Error converting Vera color to Atom color: $this")
}

@OptIn(ExperimentalStdlibApi::class)
fun Any?.convertToVeraRGBColor(): String {
    if (this is Map<*, *>) {
        val jsonString = JSONObject(this).toString()
        Moshi.Builder().build().adapter(RgbColor::class.java).fromJson(jsonString)?.let {
            // White channels are scaled from 0..255 to 0..256
            val cvalue: Double = it.wwhite.toDouble() / 255 * 256
            it.wwhite = cvalue.toInt()
            val dvalue: Double = it.cwhite.toDouble() / 255 * 256
            it.cwhite = dvalue.toInt()
            return "0=${it.wwhite},1=${it.cwhite},2=${it.red},3=${it.green},4=${it.blue}"
        }
    } else if (this is RgbColor) {
        return "0=${this.wwhite},1=${this.cwhite},2=${this.red},3=${this.green},4=${this.blue}"
    }
    return ""
}

/**
 * button_number may be a Double or a numeric String; a missing number gives 0, and a non-numeric
 * String throws from toInt(). A non-map input is returned unchanged.
 */
fun Any.toButtonState(): Any {
    if (this is Map<*, *>) {
        val buttonNumberField = this["button_number"]
        var buttonNumber = 0
        if (buttonNumberField is Double) {
            buttonNumber = buttonNumberField.toInt()
        } else if (buttonNumberField is String) {
            buttonNumber = buttonNumberField.toInt()
        }
        return ButtonState(
            buttonNumber = buttonNumber, buttonState = (this["button_state"] as? String).orEmpty()
        )
    }
    return this
}

/**
 * Entries whose value is not a map are skipped. A non-String key, or a missing or non-String
 * "code" or "name", makes the cast throw.
 */
fun Any.toUserCodesMap(): PinCodeMap? {
    if (this is Map<*, *>) {
        val newMap = HashMap<String, PinCode>()

        for (entry in this.entries) {
            if (entry.value is Map<*, *>) {
                newMap[entry.key as String] = PinCode(
                    (entry.value as Map<*, *>)["code"] as String,
                    (entry.value as Map<*, *>)["name"] as String
                )
            }
        }
        return PinCodeMap(newMap)
    }
    return null
}

fun Any.toUserLockOperation(): UserLockOperation? {
    if (this is Map<*, *>) {
        // Missing or non-String keys become empty strings.
        return UserLockOperation(action = (this["action"] as? String).orEmpty(), userId = (this["userId"] as? String).orEmpty())
    } else {
        return null
    }
}

/**
 * Every key whose value is a list gets an entry, even if that entry ends up empty. Null items and
 * items that are not maps are dropped, and keys with non-list values are left out.
 */
fun Any.toDailyRestrictionPinCodeMap(): RestrictionPinCodeMap? {
    if (this is Map<*, *>) {
        val newMap = mutableMapOf<String, ArrayList<RestrictionPinCode>>()

        for (entry in this.entries) {
            if (entry.value is List<*>) {
                newMap[entry.key as String] = ArrayList()
                (entry.value as List<*>).forEach {
                    if (it != null) {
                        val dailyRestriction = it.createDailyRestriction()
                        if (dailyRestriction != null) {
                            newMap[entry.key as String]?.add(dailyRestriction)
                        }
                    }
                }
            }
        }
        return RestrictionPinCodeMap(newMap)
    }
    return null
}

/**
 * Same walk as the daily version, but each item is built by createWeeklyRestriction.
 */
fun Any.toWeeklyRestrictionPinCodeMap(): RestrictionPinCodeMap? {
    if (this is Map<*, *>) {
        val newMap = mutableMapOf<String, ArrayList<RestrictionPinCode>>()

        for (entry in this.entries) {
            if (entry.value is List<*>) {
                newMap[entry.key as String] = ArrayList()
                (entry.value as List<*>).forEach {
                    if (it != null) {
                        val weeklyRestriction = it.createWeeklyRestriction()
                        if (weeklyRestriction != null) {
                            newMap[entry.key as String]?.add(weeklyRestriction)
                        }
                    }
                }
            }
        }
        return RestrictionPinCodeMap(newMap)
    }
    return null
}

/**
 * Both time keys must hold Strings, or the cast throws.
 */
fun Any.createDailyRestriction(): RestrictionDailyPinCode? {
    if (this is Map<*, *>) {
        return RestrictionDailyPinCode(
            startTime = this["startDateTime"] as String,
            endTime = this["stopDateTime"] as String
        )
    } else {
        return null
    }
}

fun Any.createWeeklyRestriction(): RestrictionWeeklyPinCode? {
    if (this is Map<*, *>) {
        return RestrictionWeeklyPinCode(
            startTime = this["startTime"] as String,
            endTime = this["stopTime"] as String,
            weekDays = this["weekDays"] as List<String>
        )
    } else {
        return null
    }
}

/**
 * Integer strings go through convertNumericToBoolean, so "1" gives true but "2" and "01" give
 * false. Other strings compare case-insensitively with "true".
 */
fun String.convertToBoolean(): Boolean {
    return if (this.isInt()) {
        this.convertNumericToBoolean()
    } else this.lowercase() == "true"
}

fun Any.convertToBoolean(): Boolean {
    // A Double such as 1.0 falls into the else branch and gives false.
    return when (this) {
        is Int -> this != 0
        is Boolean -> {
            this
        }
        is String -> {
            this.convertToBoolean()
        }
        else -> {
            false
        }
    }
}

fun String?.convertNumericToBoolean(): Boolean {
    // A null receiver returns false.
    return this.equals("1")
}

fun String.convertValueBooleanInNumericValueString(): String {
    // Matching ignores case. Any other string, including numbers, is returned unchanged.
    return when {
        this.equals("true", true) || this.equals("barrier_opened", true) -> {
            "1"
        }
        this.equals("false", true) || this.equals("barrier_closed", true) -> {
            "0"
        }
        else -> {
            this
        }
    }
}

fun Any.convertToInteger(): Int {
    // Strings are checked for float before int, so "2,7" reads as 2.7 and gives 2; "true" gives 1;
    // unparseable text gives 0. Other types, such as Long, throw.
    return when (this) {
        is Int -> this
        is Float -> this.toInt()
        is Double -> this.toInt()
        is Boolean -> if (this) 1 else 0
        is String -> {
            when {
                this.isFloat() -> this.replace(",", ".").toFloat().toInt()
                this.isInt() -> this.toInt()
                this.isBoolean() -> this.convertToBoolean().convertToInteger()
                else -> 0
            }
        }
        else -> {
            throw IllegalArgumentException(
                "Illegal argument exception. Should be Boolean or Integer."
            )
        }
    }
}

/**
 * Everything is read through toString(), so Boolean true throws here even though convertToInteger
 * accepts it. "3" gives 3.0 and "1,5" gives 1.5.
 */
fun Any.convertToFloat(): Float {
    return if (this.toString().isEmpty()) {
        0f
    } else if (this.toString().isFloat()) {
        this.toString().replace(",", ".").toFloat()
    } else if (this.toString().isInt()) {
        this.toString().toInt().toFloat()
    } else {
        throw IllegalArgumentException(
            "Illegal argument exception. Should be Boolean or Integer."
        )
    }

}

/**
 * Most branches cast the value to String and throw on other types. An unknown type tag returns the
 * value unchanged.
 */
fun Any.convertTo(type :Any?,serviceId : String?): Any {
    return when (type) {
        "float" -> {
            (this as String).toFloat()
        }
        "int" -> {
            // "45.7" is cut to "45" before parsing. On the Dimming1 service an exact "100" becomes
            // 99.
            if(serviceId.equals("urn:upnp-org:serviceId:Dimming1") && this=="100") 99 else (this as String).substringBefore(".").toInt()
        }
        "bool" -> {
            (this as String).toBoolean()
        }
        "token" -> {
            // The lookup uses !!, so a value missing from DOOR_LOCK_COMMANDS throws.
            when (serviceId) {
                "urn:micasaverde-com:serviceId:DoorLock1" -> NmaDeviceConstants.DOOR_LOCK_COMMANDS[this]!!
                else -> this
            }
        }
        "temperature" -> {
            (this as String).toFloat()
        }
        "rgb" -> {
            this.toAtomRGBColor()
        }
        "button_state" -> {
            this.toButtonState()
        }
        "int_array" -> {
            (this as String).toFloat()
        }
        else -> {
            this
        }
    }
}

/**
 * Empty gives null. After that, float, int and boolean are tried in that order, and any other text
 * is returned as the same string.
 */
fun String.parseFloatIntBool(): Any? {
    if (this.isEmpty()) return null
    return when {
        this.isFloat() -> this.replace(",", ".").toFloat()
        this.isInt() -> this.toInt()
        this.isBoolean() -> this.toBoolean()
        else -> this
    }
}
/**
 * The string must contain '.' or ','. A comma counts as a decimal point, so "1,5" passes (and the
 * converters read it as 1.5), while "5" does not.
 */
fun String.isFloat() = (this.contains(".") || this.contains(",")) && try {
    // The contains check short-circuits, so parsing runs only when a separator is present. "1,000"
    // becomes "1.000" and reads as 1.0, not 1000.
    this.replace(",", ".").toFloat()
    true
} catch(ex: NumberFormatException) {
    false
}
/**
 * The match is case-sensitive, so "True" is not boolean here, unlike in String.convertToBoolean.
 */
fun String.isBoolean() = this.contentEquals("true") || this.contentEquals("false")
/**
 * "1.0", blank strings and values outside the Int range give false.
 */
fun String.isInt() = try {
    this.toInt()
    true
} catch(ex: NumberFormatException) {
    false
}
