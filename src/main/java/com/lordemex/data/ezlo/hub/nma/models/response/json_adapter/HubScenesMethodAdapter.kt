/*
 * Converts a scene method between JSON and HubScenesMethod using Moshi. Reading loads the whole
 * JSON value as a raw map, takes its "name" and "args" entries, and picks how to build the args
 * object by comparing the name with the method names in HubScenesArgsMap. Date, sun-state and
 * cloud-command args are built by hand from the map. The other args are turned back into JSON text
 * and parsed by a Moshi adapter taken from the matching HubScenesArgsMap entry. Writing emits the
 * name, then an args object from a per-name branch that casts args to one fixed class; no state is
 * kept between calls.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesMethod
import timber.log.Timber as Logger

/**
 * Holds no fields, so one instance can serve any number of calls; each read or write builds its
 * own Moshi instance.
 */
class HubScenesMethodAdapter : JsonAdapter<HubScenesMethod>() {

    /**
     * "type" is cast to a non-null String, so a missing or non-string "type" throws. The other
     * three keys may be absent and then become null, but a present value of another JSON type,
     * such as an array, still fails the cast. Example: {"type":"daily","time":"10:00"} gives
     * IsDate(type="daily", time="10:00", weekdays=null, days=null).
     */
    private fun parseDate(args: Map<*, *>): HubScenesArgs.IsDate {
        return HubScenesArgs.IsDate(
            type = args[TYPE] as String,
            time = args[TIME] as String?,
            weekdays = args[WEEKDAYS] as String?,
            days = args[DAYS] as String?
        )
    }

    /**
     * All four keys are required and must be JSON strings. "parameters" in particular must arrive
     * as a string, because a JSON object there comes out of readJsonValue as a Map and fails the
     * String cast.
     */
    private fun parseSendCloudAbstractCommand(args: Map<*, *>): HubScenesArgs.SendCloudAbstractCommand {
        return HubScenesArgs.SendCloudAbstractCommand(
            abstractId = args["abstractId"] as String,
            capability = args["capability"] as String,
            command = args["command"] as String,
            parameters = args["parameters"] as String
        )
    }

    /**
     * Same shape as parseDate, except that the required key is "sunstate" rather than "type".
     */
    private fun parseSunDate(args: Map<*, *>): HubScenesArgs.IsSunState {
        return HubScenesArgs.IsSunState(
            sunstate = args[SUNSTATE] as String,
            time = args[TIME] as String?,
            weekdays = args[WEEKDAYS] as String?,
            days = args[DAYS] as String?
        )
    }

    /**
     * Returns null only when the name matches none of the known method names. The first three
     * names are handled before the fallback so that they never take the JSON round trip.
     */
    private fun readHubScenesArgs(methodName: String, args: Map<*, *>): HubScenesArgs? {
        return when {
            methodName == HubScenesArgsMap.IS_DATE.methodName -> {
                parseDate(args)
            }
            methodName == HubScenesArgsMap.IS_SUN_STATE.methodName -> {
                parseSunDate(args)
            }
            methodName == HubScenesArgsMap.SEND_CLOUD_ABSTRACT_COMMAND.methodName -> parseSendCloudAbstractCommand(args)
            else -> {
                // The raw map is serialized back to JSON and parsed into the args class for the method
                val moshi = Moshi.Builder().build()
                // Turning the map back into JSON text lets each target adapter apply its own field
                // names and value types. readJsonValue yields only maps, lists, strings, doubles,
                // booleans and nulls, which the target classes could not take directly.
                val serializableArg = moshi.adapter(Map::class.java).toJson(args)
                when {
                    // Each branch calls fromJson with the adapter for its entry. Any parse error
                    // from that adapter is passed on to the caller of fromJson.
                    methodName == HubScenesArgsMap.IS_ITEM_STATE.methodName -> moshi.adapter(HubScenesArgsMap.IS_ITEM_STATE.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.IS_BUTTON_STATE.methodName -> moshi.adapter(HubScenesArgsMap.IS_BUTTON_STATE.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.COMPARE_NUMBERS.methodName -> moshi.adapter(HubScenesArgsMap.COMPARE_NUMBERS.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.OR.methodName -> moshi.adapter(HubScenesArgsMap.OR.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.AND.methodName -> moshi.adapter(HubScenesArgsMap.AND.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.NOT.methodName -> moshi.adapter(HubScenesArgsMap.NOT.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.HAS_AT_LEAST_ONE_DICTIONARY_VALUE.methodName -> moshi.adapter(HubScenesArgsMap.HAS_AT_LEAST_ONE_DICTIONARY_VALUE.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.IS_USER_LOCK_OPERATION.methodName -> moshi.adapter(HubScenesArgsMap.IS_USER_LOCK_OPERATION.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.IS_INTERVAL.methodName -> moshi.adapter(HubScenesArgsMap.IS_INTERVAL.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.IS_HOUSE_MODE_CHANGED_FROM.methodName -> moshi.adapter(HubScenesArgsMap.IS_HOUSE_MODE_CHANGED_FROM.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.IS_HOUSE_MODE_CHANGED_TO.methodName -> moshi.adapter(HubScenesArgsMap.IS_HOUSE_MODE_CHANGED_TO.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.IS_HOUSE_MODES.methodName -> moshi.adapter(HubScenesArgsMap.IS_HOUSE_MODES.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.IS_ONCE.methodName -> moshi.adapter(HubScenesArgsMap.IS_ONCE.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.SET_ITEM_VALUE.methodName -> moshi.adapter(HubScenesArgsMap.SET_ITEM_VALUE.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.INCREASE_DIMMER.methodName -> moshi.adapter(HubScenesArgsMap.INCREASE_DIMMER.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.DECREASE_DIMMER.methodName -> moshi.adapter(HubScenesArgsMap.DECREASE_DIMMER.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.SET_DEVICE_ARMED.methodName -> moshi.adapter(HubScenesArgsMap.SET_DEVICE_ARMED.java).fromJson(serializableArg)!!

                    methodName == HubScenesArgsMap.SET_HOUSE_MODE.methodName -> moshi.adapter(HubScenesArgsMap.SET_HOUSE_MODE.java).fromJson(serializableArg)!!

                    else -> {
                        // An unknown method still comes back as a HubScenesMethod that keeps its
                        // name, with null args, instead of making the whole read fail.
                        Logger.d("readHubScenesArgs Unknown args method")
                        null
                    }
                }
            }
        }
    }

    /**
     * Writes only the non-null fields, in the order type, time, days, weekdays. A null field is
     * left out rather than written as JSON null, so parseDate later reads it back as null.
     */
    private fun transformDateToJson(writer: JsonWriter, date: HubScenesArgs.IsDate) {
        writer.beginObject()
        date.type?.let { writer.name(TYPE).value(it) }
        date.time?.let { writer.name(TIME).value(it) }
        date.days?.let { writer.name(DAYS).value(it) }
        date.weekdays?.let { writer.name(WEEKDAYS).value(it) }
        writer.endObject()
    }

    /**
     * Mirrors transformDateToJson with "sunstate" in the first slot. Leaving out null fields
     * matches parseSunDate, which treats absent keys as null.
     */
    private fun transformSunStateToJson(writer: JsonWriter, state: HubScenesArgs.IsSunState) {
        writer.beginObject()
        state.sunstate?.let { writer.name(SUNSTATE).value(it) }
        state.time?.let { writer.name(TIME).value(it) }
        state.days?.let { writer.name(DAYS).value(it) }
        state.weekdays?.let { writer.name(WEEKDAYS).value(it) }
        writer.endObject()
    }

    /**
     * Each branch casts args to the class its name implies, so args of another class throw
     * ClassCastException. Names not listed here write an empty args object.
     */
    private fun writeHubScenesArgs(writer: JsonWriter, value: HubScenesMethod?) {
        // Built on every call. Only the standard Moshi setup is used, with no custom adapters
        // registered.
        val moshi = Moshi.Builder().build()
        when {
            // The safe call makes every branch false when value is null, so a null method falls
            // through to the empty args object.
            value?.name == HubScenesArgsMap.SET_ITEM_VALUE.methodName -> {
                moshi.adapter(HubScenesArgs.SetItemValue::class.java)
                    .toJson(writer, value.args as HubScenesArgs.SetItemValue)
            }
            value?.name == HubScenesArgsMap.INCREASE_DIMMER.methodName -> {
                moshi.adapter(HubScenesArgs.IncreaseDimmer::class.java)
                    .toJson(writer, value.args as HubScenesArgs.IncreaseDimmer)
            }
            value?.name == HubScenesArgsMap.DECREASE_DIMMER.methodName -> {
                moshi.adapter(HubScenesArgs.DecreaseDimmer::class.java)
                    .toJson(writer, value.args as HubScenesArgs.DecreaseDimmer)
            }
            value?.name == HubScenesArgsMap.SET_DEVICE_ARMED.methodName -> {
                moshi.adapter(HubScenesArgs.SetDeviceArmed::class.java)
                    .toJson(writer, value.args as HubScenesArgs.SetDeviceArmed)
            }
            value?.name == HubScenesArgsMap.IS_INTERVAL.methodName -> {
                moshi.adapter(HubScenesArgs.IsInterval::class.java)
                    .toJson(writer, value.args as HubScenesArgs.IsInterval)
            }
            // Sun-state and date args go through the hand-written writers, so their JSON keys
            // match what parseSunDate and parseDate expect on the way back in.
            value?.name == HubScenesArgsMap.IS_SUN_STATE.methodName -> {
                transformSunStateToJson(writer, value.args as HubScenesArgs.IsSunState)
            }
            value?.name == HubScenesArgsMap.IS_DATE.methodName -> {
                transformDateToJson(writer, value.args as HubScenesArgs.IsDate)
            }
            value?.name == HubScenesArgsMap.IS_ONCE.methodName -> {
                moshi.adapter(HubScenesArgs.isOnce::class.java)
                    .toJson(writer, value.args as HubScenesArgs.isOnce)
            }
            value?.name == HubScenesArgsMap.IS_HOUSE_MODE_CHANGED_FROM.methodName -> {
                moshi.adapter(HubScenesArgs.IsHouseModeChangedFrom::class.java)
                    .toJson(writer, value.args as HubScenesArgs.IsHouseModeChangedFrom)
            }
            value?.name == HubScenesArgsMap.IS_HOUSE_MODE_CHANGED_TO.methodName -> {
                moshi.adapter(HubScenesArgs.IsHouseModeChangedTo::class.java)
                    .toJson(writer, value.args as HubScenesArgs.IsHouseModeChangedTo)
            }
            value?.name == HubScenesArgsMap.IS_HOUSE_MODES.methodName -> {
                moshi.adapter(HubScenesArgs.IsHouseModes::class.java)
                    .toJson(writer, value.args as HubScenesArgs.IsHouseModes)
            }
            value?.name == HubScenesArgsMap.IS_ITEM_STATE.methodName -> {
                moshi.adapter(HubScenesArgs.IsItemState::class.java)
                    .toJson(writer, value.args as HubScenesArgs.IsItemState)
            }
            // Button-state args are written with the IsItemState adapter, so the cast here
            // requires IsItemState and anything else throws.
            value?.name == HubScenesArgsMap.IS_BUTTON_STATE.methodName -> {
                moshi.adapter(HubScenesArgs.IsItemState::class.java)
                    .toJson(writer, value.args as HubScenesArgs.IsItemState)
            }
            value?.name == HubScenesArgsMap.COMPARE_NUMBERS.methodName -> {
                moshi.adapter(HubScenesArgs.CompareNumbers::class.java)
                    .toJson(writer, value.args as HubScenesArgs.CompareNumbers)
            }
            // OR and AND both carry a Blocks object, while NOT below carries a single Block.
            value?.name == HubScenesArgsMap.OR.methodName -> {
                moshi.adapter(HubScenesArgs.Blocks::class.java)
                    .toJson(writer, value.args as HubScenesArgs.Blocks)
            }
            value?.name == HubScenesArgsMap.AND.methodName -> {
                moshi.adapter(HubScenesArgs.Blocks::class.java)
                    .toJson(writer, value.args as HubScenesArgs.Blocks)
            }
            value?.name == HubScenesArgsMap.NOT.methodName -> {
                moshi.adapter(HubScenesArgs.Block::class.java)
                    .toJson(writer, value.args as HubScenesArgs.Block)
            }
            value?.name == HubScenesArgsMap.HAS_AT_LEAST_ONE_DICTIONARY_VALUE.methodName -> {
                moshi.adapter(HubScenesArgs.HasAtLeastOneDictionaryValue::class.java)
                    .toJson(writer, value.args as HubScenesArgs.HasAtLeastOneDictionaryValue)
            }
            value?.name == HubScenesArgsMap.IS_USER_LOCK_OPERATION.methodName -> {
                moshi.adapter(HubScenesArgs.IsUserLockOperation::class.java)
                    .toJson(writer, value.args as HubScenesArgs.IsUserLockOperation)
            }
            // Written by Moshi's class adapter, whose field names must match the "abstractId",
            // "capability", "command" and "parameters" keys that parseSendCloudAbstractCommand
            // reads.
            value?.name == HubScenesArgsMap.SEND_CLOUD_ABSTRACT_COMMAND.methodName -> {
                moshi.adapter(HubScenesArgs.SendCloudAbstractCommand::class.java)
                    .toJson(writer, value.args as HubScenesArgs.SendCloudAbstractCommand)
            }
            value?.name == HubScenesArgsMap.SET_HOUSE_MODE.methodName -> {
                moshi.adapter(HubScenesArgs.SetHouseMode::class.java)
                    .toJson(writer, value.args as HubScenesArgs.SetHouseMode)
            }
            else -> writer.beginObject().endObject()
        }
    }

    /**
     * readJsonValue consumes the entire next value, so the reader ends up past this method
     * whatever the outcome. The value must be an object with a string "name" and an object "args",
     * or a cast throws. Example: {"name":"isOnce","args":{...}} reaches the generic round trip
     * with the args map.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): HubScenesMethod {
        reader.readJsonValue().let {
            val item = it as Map<*, *>
            val methodName = item[NAME] as String
            val methodArgs = item[ARGS] as Map<*, *>
            val args = readHubScenesArgs(methodName, methodArgs)
            return HubScenesMethod(name = methodName, args = args)
        }
    }

    /**
     * Writes name first and then args, so readers that depend on key order see the name before the
     * args. When value is null, the name is passed as a null string and args becomes an empty
     * object.
     */
    override fun toJson(writer: JsonWriter, value: HubScenesMethod?) {
        writer.beginObject()
        writer.name(NAME).value(value?.name)
        // Only the key is written here. writeHubScenesArgs must then write exactly one value, or
        // the enclosing endObject fails.
        writer.name(ARGS)
        writeHubScenesArgs(writer, value)
        writer.endObject()
    }

    /**
     * These keys are shared by the readers and the hand-written writers, so changing one changes
     * both directions at once.
     */
    companion object {
        val NAME = "name"
        val ARGS = "args"
        val TYPE = "type"
        val TIME = "time"
        val DAYS = "days"
        val WEEKDAYS = "weekdays"
        val SUNSTATE = "sunstate"
    }
}
