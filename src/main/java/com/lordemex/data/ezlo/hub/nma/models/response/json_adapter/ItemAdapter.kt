/*
 * Converts device item records to and from JSON with Moshi. fromJson reads the whole object as a
 * generic map, casts each key, and hands the raw value to convertValue. convertValue turns that
 * value into a typed object chosen by valueType and, for dictionaries, by the item name. toJson
 * walks the same keys in a fixed order and sends the value through writeValue. The per-type
 * writers in writeValue cast the value back to those typed objects, so a value must arrive in the
 * shape convertValue produces for its type. Key names live in the companion object and are shared
 * by both directions.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToBoolean
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToFloat
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToInteger
import com.lordemex.data.service.mios.ws.atom_device.ButtonState
import com.lordemex.data.service.mios.ws.atom_device.Item
import com.lordemex.data.service.mios.ws.atom_device.RgbColor
import com.lordemex.data.service.mios.ws.atom_device.UserLockOperation
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionWeeklyPinCode
import com.lordemex.data.utils.Json

/**
 * Holds no fields; every call works only from its arguments.
 */
class ItemAdapter : JsonAdapter<Item>() {

    /**
     * A null item still yields an object: every key is named with null passed as its value, and
     * the enum key gets an empty array.
     */
    override fun toJson(writer: JsonWriter, value: Item?) {

        writer.apply {
            beginObject()

            name(ItemAdapter.id).value(value?._id)
            name(ItemAdapter.deviceId).value(value?.deviceId)
            name(ItemAdapter.deviceName).value(value?.deviceName)
            name(ItemAdapter.deviceArmed).value(value?.deviceArmed)
            // Goes through a helper because enum is a list and needs an array rather than a single
            // value.
            writeEnum(this, value)
            name(ItemAdapter.hasGetter).value(value?.hasGetter)
            name(ItemAdapter.hasSetter).value(value?.hasSetter)
            name(ItemAdapter.name).value(value?.name)
            name(ItemAdapter.show).value(value?.show)
            name(ItemAdapter.scale).value(value?.scale)
            name(ItemAdapter.valueType).value(value?.valueType)
            name(ItemAdapter.valueFormatted).value(value?.valueFormatted)
            // Delegates to writeValue, which picks the shape from valueType and, for dictionaries,
            // from name.
            writeValue(this, value)
            name(ItemAdapter.userCodeRestriction).value(value?.userCodeRestriction)
            name(ItemAdapter.elementsMaxNumber).value(value?.elementsMaxNumber)
            name(ItemAdapter.valueMin).value(value?.valueMin)
            name(ItemAdapter.valueMax).value(value?.valueMax)

            endObject()
        }
    }

    /**
     * The entire object is read at once rather than streamed, so key order in the input does not
     * matter and absent keys come back as null from the map.
     */
    override fun fromJson(reader: JsonReader): Item? {
        val jsonData = reader.readJsonValue() as Map<String, Any?>

        // _id and name are cast to non-null String, so a missing or non-string entry throws here;
        // the other fields accept null.
        val id = jsonData[ItemAdapter.id] as String
        val deviceId = jsonData[ItemAdapter.deviceId] as String?
        val deviceName = jsonData[ItemAdapter.deviceName] as String?
        val deviceArmed = jsonData[ItemAdapter.deviceArmed] as Boolean?
        val enum = jsonData[ItemAdapter.enum] as List<String>?
        val hasGetter = jsonData[ItemAdapter.hasGetter] as Boolean?
        val hasSetter = jsonData[ItemAdapter.hasSetter] as Boolean?
        val name = jsonData[ItemAdapter.name] as String
        val show = jsonData[ItemAdapter.show] as Boolean?
        val scale = jsonData[ItemAdapter.scale] as String?
        val valueType = jsonData[ItemAdapter.valueType] as String?
        val valueFormatted = jsonData[ItemAdapter.valueFormatted] as String?
        val value = jsonData[ItemAdapter.value].convertValue(valueType, name)
        val userCodeRestriction = jsonData[ItemAdapter.userCodeRestriction] as String?
        val elementsMaxNumber = jsonData[ItemAdapter.elementsMaxNumber].let { maxNumber ->
            when (maxNumber) {
                is Double -> maxNumber.toInt()
                else -> null
            }
        }
        // Moshi reads every JSON number as Double, so a minValue of 10.0 becomes 10.0f, and a
        // missing key or any non-number gives null. elementsMaxNumber just above works the same
        // way with toInt, turning 8.0 into 8.
        val valuesMin = jsonData[ItemAdapter.valueMin].let { valueMin ->
            when (valueMin) {
                is Double -> valueMin.toFloat()
                else -> null
            }
        }
        val valuesMax = jsonData[ItemAdapter.valueMax].let { valueMax ->
            when (valueMax) {
                is Double -> valueMax.toFloat()
                else -> null
            }
        }

        // Arguments are positional, so their order must match the Item constructor.
        return Item(
            id, deviceId, deviceName, deviceArmed, enum, hasGetter, hasSetter, name, show,
            scale, valueType, valueFormatted, value, userCodeRestriction, elementsMaxNumber,
            valuesMin, valuesMax
        )
    }

    /**
     * When the item or its enum list is null, an empty array is written rather than null.
     */
    private fun writeEnum(jsonWriter: JsonWriter, value: Item?) {
        jsonWriter
            .name(ItemAdapter.enum)
            .run {
                beginArray()
                value?.enum?.forEach {
                    value(it)
                }
                endArray()
            }
    }

    // Writes the item value according to its declared value type
    private fun writeValue(jsonWriter: JsonWriter, value: Item?) {
        // elementValue is the typed object that convertValue created when the item was read, and
        // each branch casts it to the class that valueType implies.
        val elementValue = value?.value
        // The key is qualified because the parameter named value shadows the companion constant
        // inside this method.
        jsonWriter.name(ItemAdapter.value)
        // A null item has no valueType, so it falls to the else branch and writes a null value.
        when (value?.valueType) {
            "button_state" -> writeButtonState(jsonWriter, elementValue)
            "dictionary" -> when (value.name) {
                // Dictionaries are told apart only by item name; a dictionary with any other name
                // is written as null.
                ItemsNames.PIN_CODES.itemName -> writeUserCodesMap(jsonWriter, elementValue)
                ItemsNames.WEEKLY_RESTRICTION_PIN_CODE.itemName -> writeWeeklyRestriction(
                    jsonWriter,
                    elementValue
                )
                ItemsNames.DAILY_RESTRICTION_PIN_CODE.itemName -> writeDailyRestriction(
                    jsonWriter,
                    elementValue
                )
                else -> jsonWriter.nullValue()
            }
            "rgb" -> writeRgbColor(jsonWriter, elementValue)
            "bool" -> jsonWriter.value(elementValue?.convertToBoolean())
            "int" -> jsonWriter.value(elementValue?.convertToInteger())
            "float",
            "temperature",
            "int_array" -> jsonWriter.value(elementValue?.convertToFloat())
            "user_lock_operation" -> writeUserLockOperation(
                jsonWriter,
                elementValue
            )
            else -> {
                // For unknown types, a list is written as an array of strings; for example, [1.0,
                // 2.0] becomes ["1.0", "2.0"], since Moshi read the numbers as Double. Any other
                // value is written through toString, or as null.
                if (elementValue is List<*>) {
                    jsonWriter.beginArray()
                    elementValue.forEach {
                        jsonWriter.value(it.toString())
                    }
                    jsonWriter.endArray()
                } else jsonWriter.value(elementValue?.toString())
            }
        }
    }

    /**
     * Expects a ButtonState, as convertValue builds for "button_state"; any other value, including
     * null, fails the cast.
     */
    private fun writeButtonState(jsonWriter: JsonWriter, value: Any?) {
        jsonWriter.run {
            beginObject()

            (value as ButtonState).run {
                name("button_number")
                value(buttonNumber)
                name("button_state")
                value(buttonState)
            }

            endObject()
        }
    }

    /**
     * Writes an object keyed by the PinCodeMap keys, each holding the name and code object from
     * writePinCode.
     */
    private fun writeUserCodesMap(jsonWriter: JsonWriter, value: Any?) {
        jsonWriter.run {
            beginObject()
            (value as PinCodeMap).pinCodesMap.forEach {
                name(it.key)
                writePinCode(jsonWriter, it.value)
            }
            endObject()
        }
    }

    /**
     * Has the same outer shape as writeDailyRestriction: an object keyed by the map's keys, each
     * holding an array of restriction objects.
     */
    private fun writeWeeklyRestriction(jsonWriter: JsonWriter, value: Any?) {
        jsonWriter.run {
            beginObject()
            (value as RestrictionPinCodeMap).mapRestriction.forEach {
                name(it.key)
                writeWeeklyRestrictionItem(jsonWriter, it.value as MutableList<RestrictionWeeklyPinCode>)
            }
            endObject()
        }
    }

    private fun writeWeeklyRestrictionItem(
        jsonWriter: JsonWriter,
        value: List<RestrictionWeeklyPinCode>
    ) {
        jsonWriter.run {
            beginArray()
            value.forEach {
                beginObject()
                name("startTime").value(it.startTime)
                // The model's endTime goes out under the key stopTime.
                name("stopTime").value(it.endTime)
                // weekDays is first serialized to JSON text by Json.get() and stored as a string
                // value, not as a nested array.
                name("weekDays").value(Json.get().toJson(it.weekDays))
                endObject()
            }
            endArray()
        }
    }

    private fun writeDailyRestriction(jsonWriter: JsonWriter, value: Any?) {
        jsonWriter.run {
            beginObject()
            (value as RestrictionPinCodeMap).mapRestriction.forEach {
                name(it.key)
                writeDailyRestrictionItem(jsonWriter, it.value as MutableList<RestrictionDailyPinCode>)
            }
            endObject()
        }
    }

    private fun writeDailyRestrictionItem(
        jsonWriter: JsonWriter,
        value: List<RestrictionDailyPinCode>
    ) {
        jsonWriter.run {
            beginArray()
            value.forEach {
                beginObject()
                // Daily restrictions use startDateTime and stopDateTime as keys for the same start
                // and end times.
                name("startDateTime").value(it.startTime)
                name("stopDateTime").value(it.endTime)
                endObject()
            }
            endArray()
        }
    }

    /**
     * Writes one pin code as an object with exactly two keys, name and code.
     */
    private fun writePinCode(jsonWriter: JsonWriter, value: PinCode) {
        jsonWriter.run {
            beginObject()
            name("name").value(value.name)
            name("code").value(value.code)
            endObject()
        }
    }

    /**
     * Expects an RgbColor and writes all five channels, including both white channels, as separate
     * keys.
     */
    private fun writeRgbColor(jsonWriter: JsonWriter, value: Any?) {
        jsonWriter.run {
            beginObject()

            (value as RgbColor).run {
                name("wwhite")
                value(wwhite)
                name("cwhite")
                value(cwhite)
                name("red")
                value(red)
                name("green")
                value(green)
                name("blue")
                value(blue)
            }

            endObject()
        }
    }

    /**
     * Expects a UserLockOperation, which convertValue produces for "user_lock_operation"; its
     * action and userId become two keys.
     */
    private fun writeUserLockOperation(jsonWriter: JsonWriter, value: Any?) {
        jsonWriter.run {
            beginObject()

            (value as UserLockOperation).run {
                name("action")
                value(action)
                name("userId")
                value(userId)
            }

            endObject()
        }
    }

    /**
     * JSON key names shared by toJson and fromJson, so changing one changes both the read and the
     * written key.
     */
    companion object {
        const val id = "_id"
        const val deviceId = "deviceId"
        const val deviceName = "deviceName"
        const val deviceArmed = "deviceArmed"
        const val enum = "enum"
        const val hasGetter = "hasGetter"
        const val hasSetter = "hasSetter"
        const val name = "name"
        const val show = "show"
        const val scale = "scale"
        const val valueType = "valueType"
        const val valueFormatted = "valueFormatted"
        const val value = "value"
        const val userCodeRestriction = "userCodeRestriction"
        /**
         * Property and key differ here and for the min and max values: the JSON uses
         * elementsMaxNumberPerArray, minValue and maxValue.
         */
        const val elementsMaxNumber = "elementsMaxNumberPerArray"
        const val valueMin = "minValue"
        const val valueMax = "maxValue"
    }
}
