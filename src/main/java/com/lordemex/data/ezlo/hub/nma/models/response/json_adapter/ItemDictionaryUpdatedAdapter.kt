/*
 * Converts broadcast messages about a dictionary item change to and from JSON with Moshi. fromJson
 * reads the whole object into a map, casts the fixed fields, and turns the element entry into a
 * pin-code or restriction element. That conversion goes through the one-argument convertValue,
 * chosen by the item name. toJson writes the same fields and rebuilds element through
 * writeElement, which casts it back by the same name test. An element arrives as an object keyed
 * by an id whose entry holds "value"; only the first key is read.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemDictionaryUpdated
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCode
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.createDailyRestriction
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.createWeeklyRestriction
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionWeeklyPinCode

class ItemDictionaryUpdatedAdapter : JsonAdapter<ItemDictionaryUpdated>() {
    override fun toJson(writer: JsonWriter, value: ItemDictionaryUpdated?) {

        writer.run {
            beginObject()

            name(id).value(value?._id)
            name(deviceId).value(value?.deviceId)
            name(deviceName).value(value?.deviceName)
            name(deviceCategory).value(value?.deviceCategory)
            name(deviceSubcategory).value(value?.deviceSubcategory)
            name(serviceNotification).value(value?.serviceNotification)
            name(roomName).value(value?.roomName)
            name(userNotification).value(value?.userNotification)
            name(notifications).value(value?.notifications)
            name(name).value(value?.name)
            name(operation).value(value?.operation)
            writeElement(writer, value)

            endObject()
        }
    }

    /**
     * Every field except notifications is cast to a non-null type, so a message missing any of
     * them throws.
     */
    override fun fromJson(reader: JsonReader): ItemDictionaryUpdated? {
        val jsonData = reader.readJsonValue() as Map<String, Any?>

        // Each lookup uses the companion constant, because a local val is not yet in scope in its
        // own initializer. Later lines see the locals, so name on the convertValue line is the
        // parsed item name.
        val _id = jsonData[id] as String
        val deviceId = jsonData[deviceId] as String
        val deviceName = jsonData[deviceName] as String
        val deviceCategory = jsonData[deviceCategory] as String
        val deviceSubcategory = jsonData[deviceSubcategory] as String
        val serviceNotification = jsonData[serviceNotification] as Boolean
        val roomName = jsonData[roomName] as String
        val userNotification = jsonData[userNotification] as Boolean
        val notifications = jsonData[notifications] as String?
        val name = jsonData[name] as String
        val operation = jsonData[operation] as String
        // Resolves to the one-argument convertValue defined in this file, not the two-argument one
        // used by ItemAdapter.
        val element = jsonData[element].convertValue(name)

        return ItemDictionaryUpdated(
            _id,
            deviceId,
            deviceName,
            deviceCategory,
            deviceSubcategory,
            serviceNotification,
            roomName,
            userNotification,
            notifications,
            name,
            operation,
            element
        )
    }

    /**
     * For pin codes and both restriction kinds, the element must already be the type convertValue
     * created; any other name writes an empty object.
     */
    private fun writeElement(writer: JsonWriter, value: ItemDictionaryUpdated?) {
        writer.name(ItemDictionaryUpdatedAdapter.element)
        when (value?.name) {
            ItemsNames.PIN_CODES.itemName -> writePinCodeElement(
                writer,
                value.element as PinCodeElement
            )
            ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName,
            ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName -> writeRestrictionPinCodeElement(
                writer,
                value.element as RestrictionsElement
            )
            else -> writer.beginObject().endObject()
        }
    }

    /**
     * Produces {id: {"value": {"name": ..., "code": ...}}}, the shape that toPinCodeElement reads
     * back.
     */
    private fun writePinCodeElement(writer: JsonWriter, element: PinCodeElement) {
        writer.beginObject()
        writer.name(element.id)
        writer.beginObject()
        writer.name("value")
        writePinCode(writer, element.pinCodeElementValue.pinCode)
        writer.endObject()
        writer.endObject()
    }

    private fun writeRestrictionPinCodeElement(writer: JsonWriter, element: RestrictionsElement) {
        writer.beginObject()
        writer.name(element.id)
        writer.beginObject()
        writer.name("value")
        writer.beginArray()
        // Each restriction writes itself, so weekly and daily entries share this path.
        element.restrictionsElementValue.restrictions.forEach {  restriction ->
            restriction.writeToJson(writer)
        }
        writer.endArray()
        writer.endObject()
        writer.endObject()
    }


    private fun writePinCode(writer: JsonWriter, element: PinCode) {
        writer.beginObject()
        writer.name("name").value(element.name)
        writer.name("code").value(element.code)
        writer.endObject()
    }

    companion object {
        const val id = "_id"
        const val deviceId = "deviceId"
        const val deviceName = "deviceName"
        const val deviceCategory = "deviceCategory"
        const val deviceSubcategory = "deviceSubcategory"
        const val serviceNotification = "serviceNotification"
        const val roomName = "roomName"
        const val userNotification = "userNotification"
        const val notifications = "notifications"
        const val name = "name"
        const val operation = "operation"
        const val element = "element"
        const val value = "value"
    }
}

/**
 * Unknown names pass through unchanged, and a null input stays null for the three known names too.
 */
fun Any?.convertValue(name: String): Any? =
    when (name) {
        ItemsNames.PIN_CODES.itemName -> this?.toPinCodeElement()
        ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName -> this?.toWeeklyRestrictionPinCodeElement()
        ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName -> this?.toDailyRestrictionPinCodeElement()
        else -> this
    }

/**
 * Requires "value" to be a list. Any entry that yields null, including a null list item, is
 * skipped, so the result can be shorter than the input.
 */
private fun getDailyRestrictions(element: Map<*, *>): MutableList<RestrictionPinCode> {
    val value = element["value"] as List<*>
    return mutableListOf<RestrictionPinCode>().apply {
        value.forEach {
            val res: RestrictionDailyPinCode? = it?.let { item -> item.createDailyRestriction() }
            if (res != null) add(res)
        }
    }
}

/**
 * Only the first key of the map is used as the id, so further keys are ignored and an empty map
 * throws; for example, {"4": {"value": [...]}} gives id "4" with the converted list.
 */
private fun Any?.toDailyRestrictionPinCodeElement() : Any? {
    return when (this) {
        is Map<*, *> -> {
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

/**
 * Requires "value" to be a map with string code and name entries; otherwise the cast throws.
 */
private fun getPinCode(element: Map<*, *>): PinCode {
    val value = element["value"] as Map<*, *>
    return PinCode(
        code = value["code"] as String,
        name = value["name"] as String
    )
}

/**
 * Weekly counterpart of getDailyRestrictions, skipping null results in the same way.
 */
private fun getWeeklyRestrictions(element: Map<*, *>): MutableList<RestrictionPinCode> {
    val value = element["value"] as List<*>
    return mutableListOf<RestrictionPinCode>().apply {
        value.forEach {
            val res: RestrictionWeeklyPinCode? = it?.let { item -> item.createWeeklyRestriction() }
            if (res != null) add(res)
        }
    }
}

/**
 * Same first-key rule as the daily version, differing only in building weekly restrictions.
 */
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

/**
 * For example, {"2": {"value": {"name": "Front", "code": "c"}}} becomes a PinCodeElement with id
 * "2" holding PinCode(code = "c", name = "Front").
 */
private fun Any?.toPinCodeElement() : Any? {
    return when (this) {
        is Map<*, *> -> {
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
