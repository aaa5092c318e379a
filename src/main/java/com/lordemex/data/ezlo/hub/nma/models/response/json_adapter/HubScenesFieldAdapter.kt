/*
 * Converts scene field JSON objects to and from SceneField with Moshi, and the field's "type"
 * string decides how its "value" member is parsed and printed. Reading starts in fromJson, which
 * loads the whole object as a map and then calls readValue, readOptions and readOptionItemValue;
 * an exception in any of these turns the field into null instead of failing the parse. Writing
 * starts in toJson, which writes name, type and scale, then sends the value and each option's
 * value through writeByType, so both share one encoding per type. Block types go back through a
 * Moshi built with this adapter and HubScenesMethodAdapter, so nested triggers get the same
 * handling.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToBoolean
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToFloat
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToVeraRGBColor
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.toButtonState
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesMethod
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger
import com.lordemex.data.service.mios.models.cloud.voi.Parameters
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.FieldOptions
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.data.service.mios.ws.atom_device.ButtonState
import com.lordemex.data.service.mios.ws.atom_device.RgbColor
import timber.log.Timber as Logger

class HubScenesFieldAdapter : JsonAdapter<SceneField>() {

    companion object {
        val NAME = "name"
        val SCALE = "scale"
        val TYPE = "type"
        val VALUE = "value"
        val EDITABLE = "editable"
        val OPTIONS = "options"
        val LABEL = "label"
        val LANG_TAG = "lang_tag"
        val TEXT = "text"
        val OPTION_ITEM_VALUE = "optionItemValue"
    }

    /**
     * A new Moshi is built on each call, and it registers this class for SceneField, so scene
     * fields inside WhenTrigger content are read and written by this same adapter.
     */
    private fun provideSceneMoshi(): Moshi =
        Moshi.Builder().apply {
            add(HubScenesMethod::class.java, HubScenesMethodAdapter())
            add(SceneField::class.java, HubScenesFieldAdapter())
        }.build()

    @FromJson
    override fun fromJson(reader: JsonReader): SceneField? {
        // The whole object is read before any key is used, so key order does not matter; a
        // non-object token fails this cast and throws before the try below.
        val map = reader.readJsonValue() as Map<*, *>
        // name and type are required: a missing or non-string value throws here, outside the try,
        // so the error propagates instead of yielding a null field.
        val name = map[NAME] as String
        val scale = map[SCALE] as String?
        val type = map[TYPE] as String
        // A missing editable key stays null, because of the nullable cast.
        val editable = map[EDITABLE] as Boolean?
        return try {
            // Value, options and optionItemValue are read inside the try, so a malformed value
            // drops only this field, with a debug log.
            val value = readValue(type, scale, map)
            val options = readOptions(map)
            val optionItemValue = readOptionItemValue(map)
            SceneField(name, scale, type, value, editable, options, optionItemValue)
        } catch (e: Exception) {
            Logger.d("value format exception", e)
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: SceneField?) {
        writer.beginObject()
        writer.name(NAME).value(value?.name)
        writer.name(TYPE).value(value?.type)
        writer.name(SCALE).value(value?.scale)
        // The value key is always written, so writeByType is relied on to write what follows it.
        writer.name(VALUE)
        writeByType(value?.type, value?.value, writer)
        // editable, options and optionItemValue are written only when the SceneField reports them
        // as present.
        if (value?.isEditable() == true)
            writer.name(EDITABLE).value(value.editable)
        if (value?.hasOptions() == true) {
            writer.name(OPTIONS)
            writeOptions(value, writer)
        }
        if (value?.hasOptionItemValue() == true) {
            writer.name(OPTION_ITEM_VALUE)
            writeOptionItemValue(value, writer)
        }
        writer.endObject()
    }

    /**
     * readJsonValue gives every JSON number as a Double, so several branches reparse text or cast
     * to Double.
     */
    fun readValue(type: String, scale: String?, args: Map<*, *>): Any {
        val moshi = Moshi.Builder().build()
        return when (type) {
            "int" -> {
                // A JSON 5 arrives as 5.0, and its text "5.0" is reparsed by Moshi's Int adapter,
                // which accepts it because it has no fraction; 5.5 throws. A missing value becomes
                // the text "null", so the !! throws.
                moshi.adapter(Int::class.javaObjectType).fromJson(args[VALUE].toString())!!
            }
            "float" -> {
                // A missing float defaults to 0.0F.
                args[VALUE]?.let { it.convertToFloat() } ?: 0.0F
            }
            "bool" -> {
                // A missing bool value fails this cast and throws, which fromJson turns into a
                // null field.
                args[VALUE]?.let { it.convertToBoolean() } as Boolean
            }
            "rgb" -> {
               // This branch returns from readValue directly with the converted color.
               return args[VALUE]?.let { it.convertToVeraRGBColor() } as Any
            }
            "block" -> {
                val adapter = provideSceneMoshi().adapter(WhenTrigger::class.java)
                // fromJsonValue converts the already-read map without reparsing text; a null
                // result becomes "" so readValue still returns a non-null Any.
                adapter.fromJsonValue(args[VALUE]) ?: ""
            }
            "blocks" -> {
                val type = Types.newParameterizedType(List::class.java, WhenTrigger::class.java)
                val adapter = provideSceneMoshi().adapter<List<WhenTrigger>>(type)
                val jsonValue = adapter.fromJsonValue(args[VALUE])
                jsonValue ?: ""
            }
            "power" -> {
                // This cast holds because readJsonValue yields Doubles for numbers; a quoted
                // number throws.
                args[VALUE] as Double
            }
            "item" -> {
                // item, option, token and string keep the text form; a missing key gives the text
                // "null".
                args[VALUE].toString()
            }
            "option" -> {
                args[VALUE].toString()
            }
            "token" -> {
                args[VALUE].toString()
            }
            "object" -> {
                // Plain Moshi is used here, without the scene adapters; a null result again
                // becomes "".
                val adapter = moshi.adapter(Parameters::class.java)
                val jsonValue = adapter.fromJsonValue(args[VALUE])
                jsonValue ?: ""
            }
            "temperature" -> {
                args[VALUE] as Double
            }
            "string" -> {
                args[VALUE].toString()
            }
            "" -> {
                ""
            }
            "24_hours_time_array" -> {
                // The cast is unchecked, so the element types are not verified here.
                args[VALUE] as List<String>
            }
            "int_array" -> {
                val adapter = moshi.adapter(IntArray::class.java)
                // The list's text, such as [1.0, 2.0], is parsed again as a JSON int array, with
                // the same whole-number rule as the int branch.
                adapter.fromJson(args[VALUE].toString())!!
            }
            "button_state" -> {
                args[VALUE]?.toButtonState() as Any
            }
            else -> {
                // Other types are expected to carry a plain string value
                try {
                    // Any other type must carry a string; any other value shape throws a
                    // RuntimeException naming the type, which fromJson turns into a null field.
                    args[VALUE] as String
                } catch (e: Exception) {
                    throw RuntimeException("Unknown value $type")
                }
            }
        }
    }

    private fun readOptionItemValue(map: Map<*, *>): Map<String, Any>? {
        // as? yields null when the key is missing or is not an object; the key and value types are
        // not checked.
        return map[OPTION_ITEM_VALUE] as? Map<String, Any>
    }

    private fun readOptions(map: Map<*, *>): List<FieldOptions>? {
        val type = Types.newParameterizedType(List::class.java, FieldOptions::class.java)
        // A missing options key reads as null.
        return Moshi.Builder().build().adapter<List<FieldOptions>>(type).fromJsonValue(map[OPTIONS])
    }

    private fun writeOptionItemValue(value: SceneField, writer: JsonWriter) {
        writer.beginObject()
        value.optionItemValue?.forEach { entry ->
            writer.name(entry.key)
            // Each entry is written with Moshi's Any adapter, which picks the encoding from the
            // value's runtime class.
            Moshi.Builder().build().adapter(Any::class.java).toJson(writer, entry.value)
        }
        writer.endObject()
    }

    /**
     * Each option is written as an object holding a label with lang_tag and text plus a value, and
     * the value is encoded with the field's own type so it matches the field value.
     */
    private fun writeOptions(value: SceneField?, writer: JsonWriter) {
        writer.beginArray()
        if (value != null) {
            val options = value.options
            options?.forEach { option ->
                writer.beginObject()
                writer.name(LABEL)
                writer.beginObject()
                writer.name(LANG_TAG).value(option.label.langTag)
                writer.name(TEXT).value(option.label.text)
                writer.endObject()
                writer.name(VALUE)
                writeByType(value.type, option.value, writer)
                writer.endObject()
            }
        }
        writer.endArray()
    }

    /**
     * Recognized types write their value and return; a null or unrecognized type falls through to
     * the generic writing at the end.
     */
    fun writeByType(type: String?, value: Any?, writer: JsonWriter) {
        if (type != null) {
            when (type) {
                "blocks", "block" -> {
                    when (type) {
                        "blocks" -> {
                            if (value is List<*>) {
                                writer.beginArray()
                                // Elements that are not WhenTrigger are skipped.
                                value.forEach { v ->
                                    if (v is WhenTrigger) {
                                        val adapter = provideSceneMoshi().adapter(WhenTrigger::class.java)
                                        adapter.toJson(writer, v)
                                    }
                                }
                                writer.endArray()
                            }
                        }
                        "block" -> {
                            if (value is WhenTrigger) {
                                val adapter = provideSceneMoshi().adapter(WhenTrigger::class.java)
                                adapter.toJson(writer, value)
                            }
                        }
                    }
                    return
                }
                "rgb" -> {
                    writer.beginObject()
                    // The value must be an RgbColor or the cast throws; the five channels are
                    // written in a fixed key order.
                    val color = value as RgbColor
                    writer.name("wwhite").value(color.wwhite)
                    writer.name("cwhite").value(color.cwhite)
                    writer.name("red").value(color.red)
                    writer.name("green").value(color.green)
                    writer.name("blue").value(color.blue)
                    writer.endObject()
                    return
                }
                "bool" -> {
                    // Scalars go through their text form, so a float 2.5 becomes "2.5" and then
                    // the number 2.5.
                    writer.value(value.toString().toBoolean())
                    return
                }
                "float" -> {
                    writer.value(value.toString().toFloat())
                    return
                }
                "int" -> {
                    writer.value(value.toString().toInt())
                    return
                }
                "power" -> {
                    writer.value(value.toString().toDouble())
                    return
                }
                "temperature" -> {
                    // Temperature is read as a Double but written as a Float.
                    writer.value(value.toString().toFloat())
                    return
                }
                "int_array" -> {
                    // Both the IntArray made by readValue and a List are accepted; each element
                    // must be an Int.
                    writer.beginArray()
                    ((value as? IntArray)?.toList() ?: value as List<*>).forEach { element ->
                        writer.value(element as Int)
                    }
                    writer.endArray()
                    return
                }
                "button_state" -> {
                    writer.beginObject()
                    // The value must be a ButtonState, or the cast throws.
                    val button = value as ButtonState
                    writer.name("button_number").value(button.buttonNumber)
                    writer.name("button_state").value(button.buttonState)
                    writer.endObject()
                    return
                }
                "object" -> {
                    // A Parameters value is written with Moshi; the "" that readValue returns for
                    // a null parse is written as JSON null; anything else is written as a map of
                    // strings.
                    if (value is Parameters) {
                        Moshi.Builder().build().adapter(Parameters::class.java).toJson(writer, value)
                        return
                    }
                    if (value == "") {
                        writer.nullValue()
                        return
                    }
                    val map = value as HashMap<String, String>
                    writer.beginObject()
                    map.forEach { entry ->
                        writer.name(entry.key).value(entry.value)
                    }
                    writer.endObject()
                    return
                }
            }
        }
        // In this fallback a list becomes an array of strings and any other value becomes its
        // text, for example [1, 2] is written as ["1","2"].
        if (value is List<*>) {
            writer.beginArray()
            value.forEach { v ->
                writer.value(v.toString())
            }
            writer.endArray()
        } else {
            writer.value(value.toString())
        }

    }
}
