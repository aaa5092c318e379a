/*
 * Converts one device setting between JSON and `DeviceSetting` as a Moshi adapter. `fromJson`
 * reads the whole object into a map and then pulls each key by hand. `convertValue` turns `value`
 * and `valueDefault` into typed objects according to `valueType` and `elementType`, and `readEnum`
 * builds the enum labels. Any exception thrown while reading is printed, and null is returned in
 * its place. `toJson` writes the keys in a fixed order through the `writeInfo`, `writeLabel` and
 * `writeEnum` helpers.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.lordemex.data.ezlo.hub.nma.models.pojo.CustomDeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toAtomRGBColor
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toButtonState
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toUserLockOperation
import com.lordemex.data.service.mios.models.Text

class DeviceSettingAdapter : JsonAdapter<DeviceSetting>() {
    private companion object {
        // Group keys
        const val ID = "_id"
        const val DEVICE_ID = "deviceId"
        const val STATUS = "status"
        const val INFO = "info"

        // Global keys
        const val LANG_TAG = "lang_tag"
        const val TEXT = "text"
        const val NUMBER = "number"

        // Labels keys
        const val LABEL = "label"
        const val DESCRIPTION = "description"

        // Value keys
        const val VALUE_TYPE = "valueType"
        const val VALUE_MIN = "valueMin"
        const val VALUE_MAX = "valueMax"
        const val VALUE_DEFAULT = "valueDefault"
        const val VALUE = "value"
        const val SCALE = "scale"
        const val FORMAT = "format"
        const val ELEMENT_TYPE = "elementType"
        const val ELEMENTS_MAX_NUMBER = "elementsMaxNumber"
        const val NAME = "name"
        const val SIZE = "size"
        const val ENUM = "enum"
    }

    /**
     * Chooses the conversion from `valueType`. Numeric cases cast to Double because Moshi's
     * `readJsonValue` returns every JSON number as a Double. A value of the wrong shape throws
     * here, and `fromJson` catches that. A null or unknown `valueType` returns the raw value
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private fun convertValue(value: Any?, valueType: String?, elementType: String?) = when (valueType) {
        null -> value
        "bool" -> value as Boolean
        "dictionary" -> if (elementType == "zwave_configuration") {
            (value as? Map<String, Map<String, Any?>>)?.let {
                val settings = it.map { setting ->
                    CustomDeviceSetting(
                        setting.key,
                        (setting.value[NUMBER] as Double).toInt(),
                        setting.value[NAME] as String,
                        setting.value[DESCRIPTION] as String,
                        (setting.value[SIZE] as Double).toInt(),
                        (setting.value[VALUE] as Double).toInt(),
                        setting.value[STATUS] as String,
                        setting.value[FORMAT] as String,
                        )
                }
                settings
            }
        } else {
            value
        }
        "rgb" -> value?.toAtomRGBColor() ?: value
        "float", "temperature" -> (value as Double).toFloat()
        "user_lock_operation" -> value?.toUserLockOperation()
        "int" -> (value as Double).toInt()
        "array" -> (value as? List<String>)?.map {
            it
        } ?: ArrayList<String>()
        "button_state" -> value?.toButtonState() ?: value
        else -> value
    }

    /**
     * A missing or non-map `enum` gives an empty map. Otherwise each entry's `lang_tag` and `text`
     * become one `Text`, keyed by the entry key.
     */
    @Suppress("UNCHECKED_CAST")
    private fun readEnum(map: Any?): Map<String, Text> {
        return HashMap(
            (map as? Map<String, Map<String, Any?>>)?.mapValues {
                Text(it.value[LANG_TAG] as String?, it.value[TEXT] as String?)
            }?.toMap(mutableMapOf()) ?: mapOf()
        )
    }

    /**
     * A null map still writes an empty `enum` object. Each value is written as its `toString()`
     * form, so `Text` entries are not written as nested objects.
     */
    private fun writeEnum(writer: JsonWriter, map: Map<String, Any>?){
        writer.name(ENUM)
        writer.beginObject()
        map?.forEach {
            writer.name(it.key).value(it.value.toString())
        }
        writer.endObject()
    }

    /**
     * A null `info` writes an empty object under `info`.
     */
    private fun writeInfo(writer: JsonWriter, info: Map<String, Int>?){
        writer.name(INFO)
        writer.beginObject()
        info?.forEach {
            writer.name(it.key).value(it.value)
        }
        writer.endObject()
    }

    /**
     * A null label still writes the object, with null passed for both `lang_tag` and `text`.
     */
    private fun writeLabel(name: String, writer: JsonWriter, label: Text?){
        writer.name(name)
        writer.beginObject()
        writer.name(LANG_TAG).value(label?.langTag)
        writer.name(TEXT).value((label?.text))
        writer.endObject()
    }

    private fun writeByType(type: String?, value: Any?, writer: JsonWriter){
    }

    override fun fromJson(reader: JsonReader): DeviceSetting? {
        try {
            @Suppress("UNCHECKED_CAST")
            val map = reader.readJsonValue() as Map<String, Any?>

            // Group
            val _id = map[ID] as String
            val deviceId = map[DEVICE_ID] as String
            val status = map[STATUS] as? String
            // Each info value goes through Number to Int, so 2.0 becomes 2. A non-numeric entry
            // throws.
            val info = (map[INFO] as? Map<String, Any?>)?.mapValues { (it.value as Number).toDouble().toInt() }

            // Labels
            val label = Text.fromJsonMap(map[LABEL] as MutableMap<String, String>)
            val description = (map[DESCRIPTION] as? MutableMap<String, String>)?.let { Text.fromJsonMap(it) }

            // Values
            val valueType = map[VALUE_TYPE] as String
            val valueMin = (map[VALUE_MIN] as? Double)?.toInt()
            val valueMax = (map[VALUE_MAX] as? Double)?.toInt()
            val scale = map[SCALE] as? String
            val elementType = map[ELEMENT_TYPE] as? String
            val elementsMaxNumber = (map[ELEMENTS_MAX_NUMBER] as? Double)?.toInt()
            val enum = readEnum(map[ENUM])

            val value = convertValue(map[VALUE], valueType, elementType)
            // An absent `valueDefault` key gives null without calling `convertValue`.
            val valueDefault = if (map.containsKey(VALUE_DEFAULT)) convertValue(map[VALUE_DEFAULT], valueType, elementType) else null

            return DeviceSetting(_id, deviceId, status, info, label, description, valueType, valueMin, valueMax, value, valueDefault, scale, elementType, elementsMaxNumber, enum)
        } catch (e: Exception) {
            // Failures are only printed, so callers must handle a null setting.
            e.printStackTrace()
        }
        return null
    }

    override fun toJson(writer: JsonWriter, setting: DeviceSetting?) {
        // A null setting still writes every key, passing null values to the writer.
        writer.beginObject()

        writer.name(ID).value(setting?._id)
        writer.name(DEVICE_ID).value(setting?.deviceId)
        writer.name(STATUS).value(setting?.status)

        writeInfo(writer, setting?.info)

        writeLabel(LABEL,writer,setting?.label)
        writeLabel(DESCRIPTION,writer,setting?.description)

        writer.name(VALUE_TYPE).value(setting?.valueType)
        writer.name(VALUE_MIN).value(setting?.valueMin)
        writer.name(VALUE_MAX).value(setting?.valueMax)

        writer.name(VALUE)
        writeByType(setting?.valueType,setting?.value,writer)

        writer.name(VALUE_DEFAULT)
        writeByType(setting?.valueType,setting?.valueDefault,writer)

        writer.name(ELEMENT_TYPE).value(setting?.elementType)
        writer.name(ELEMENTS_MAX_NUMBER).value(setting?.elementsMaxNumber)
        writeEnum(writer,setting?.enum)

        writer.endObject()
    }
}
