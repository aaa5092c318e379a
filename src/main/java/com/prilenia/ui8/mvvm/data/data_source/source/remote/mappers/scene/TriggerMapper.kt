/*
 * Turns a hub scene's "when" triggers and its device items into the app's static event models and
 * scene arguments. buildStaticEvents calls buildStaticEvent once per trigger, and that calls
 * buildEventArgument once per event field. buildArguments reuses the same per-field builder and
 * then flattens each result with toArgument. For each trigger, the item whose id appears among the
 * field values supplies the unit, min/max, value label and block id suffix. Display labels are
 * localized through string resources obtained from the injected context. The object keeps no state
 * between calls, so the functions can be called in any order.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene

import android.text.TextUtils
import com.prilenia.R
import com.prilenia.helpers.AppUtils
import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ScaleNames
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToBoolean
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToInteger
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.isNull
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger
import com.lordemex.data.service.mios.models.Text
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Argument
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AllowedArgumentValue
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AtomTriggerType
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.EventArgument
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.FieldOptions
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneFieldTypes
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.StaticDataEvent
import com.lordemex.data.service.mios.ws.atom_device.Item
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCodeMap

object TriggerMapper {


    /**
     * Non-event fields and a trigger with no fields give no arguments, so the result can be empty
     * but never null. Each argument keeps the field's own value and comparison.
     */
    fun buildArguments(trigger: WhenTrigger, items: List<Item>?): List<Argument> {
        // The result is copied into an ArrayList, so callers get a mutable list even when the
        // fields list is null.
        return ArrayList(trigger.fields?.mapNotNull { field ->
            buildEventArgument(field, trigger, items)
        }?.map {
            it.toArgument()
        } ?: emptyList())
    }

    /**
     * Same per-field pass as buildArguments, but keeps the full EventArgument objects for the
     * static event.
     */
    private fun buildEventArguments(trigger: WhenTrigger, items: List<Item>?): List<EventArgument> {
        return trigger.fields?.mapNotNull { field ->
            buildEventArgument(field, trigger, items)
        }?.toMutableList() ?: mutableListOf()
    }


    /**
     * Builds one argument descriptor from a single field, using the trigger for name, comparator
     * and label, and the matched item for unit, range and block id. Returns null for non-event
     * fields so that mapNotNull drops them.
     */
    private fun buildEventArgument(field: SceneField, trigger: WhenTrigger, items: List<Item>?): EventArgument? {
        if(!field.isEvent())  return null
        // This is the first item whose id equals any field value of the whole trigger, not only of
        // this field, so every field of one trigger shares the same item.
        val item = findMatchingItem(trigger, items)
        var allowedValues: List<AllowedArgumentValue> = emptyList()
        var defaultValueText: String? = null
        // Plain options become the selectable values, and the first option's value becomes the
        // default text.
        if (field.hasOptions()) {
            allowedValues = field.options.toAllowedValues()
            defaultValueText = allowedValues.getOrNull(0)?.value.toString()
        }
        // item-backed values take precedence over plain options
        if (field.hasOptionItemValue()) {
            // The item is looked up through the field's optionItemValue map. A missing item or a
            // non-PinCodeMap value leaves an empty list and a null default.
            allowedValues = findItem(field.optionItemValue, items).pinCodesToAllowedValues()
            defaultValueText = allowedValues.getOrNull(0)?.value?.toString()
        }
        // A "Level"/"Value" caption is only needed for free-entry values, so any list of choices
        // suppresses it.
        val valueLabel = if(allowedValues.isNotEmpty()) null else item.createValueLabel()
        val unitText = item.getUnitText()
        val dataType = field.type.toDataType()
        val name = trigger.label?.text
        val comparisonSign = field.getComparator(trigger)
        val valueMin = item?.valueMin?.toString()
        val valueMax = item?.valueMax?.toString()
        val blockId = buildBlockId(trigger.blockId, item)
        val label = trigger.buildEventLabel(unitText, items)
        val eventArgument = EventArgument(
            defaultValueText,
            valueLabel,
            dataType,
            name,
            comparisonSign,
            valueMin,
            valueMax,
            blockId,
            unitText,
            label,
            null)
        // The choices and the source field are set after construction because they are not passed
        // to the constructor; toArgument later reads sceneField back.
        eventArgument.allowedArgumentValues = allowedValues
        eventArgument.sceneField = field

        return eventArgument

    }

    /**
     * Returns null for a null item. Item names containing "level" get the Level caption and all
     * others get Value.
     */
    private fun Item?.createValueLabel():Text?{
        return this?.let {
            when {
                this.name.contains("level") -> {
                    Text("ui7_level", "Level")
                }

                else -> {
                    Text("trigger_value", "Value")
                }
            }
        }
    }

    /**
     * Returns null when the trigger has no blockOptions or when its matched item has show set to
     * false. A trigger with no matched item is kept, because null is not equal to false.
     */
    private fun WhenTrigger.buildStaticEvent(items: List<Item>?): StaticDataEvent? {
        val triggerOptions = this.blockOptions ?: return null
        val item = findMatchingItem(this, items)

        if (item?.show == false) return null

        return StaticDataEvent(
            buildEventArguments(this, items),
            buildBlockId(this.blockId, item),
            Text(this.label?.langTag, this.label?.text), null, null
        ).apply {
            isArmedState = isArmed(this@buildStaticEvent)
            // The block method name picks the trigger type; unknown names fall back to
            // IS_ITEM_STATE.
            atomSceneType = triggerOptions.method.name.toAtomTriggerType()
            // The raw fields are kept alongside the derived arguments.
            atomTriggers = this@buildStaticEvent.fields
        }
    }

    /**
     * True only when a field named "armed" exists and its value converts to true; a missing field
     * or a null trigger gives false.
     */
    private fun isArmed(trigger: WhenTrigger?) = trigger?.fields?.find { it.name == "armed" }?.value?.convertToBoolean() ?: false

    // the item whose id is referenced by one of the trigger's field values
    private fun findMatchingItem(triggerData: WhenTrigger?, items: List<Item>?) =
        items?.find { item -> triggerData?.fields?.any { it.value == item._id } == true }

    /**
     * A field counts as editable here if it is editable itself, has options, or has an option item
     * value.
     */
    private fun WhenTrigger?.hasEditableField() = this?.fields?.any { it.isEditable() || it.hasOptions() || it.hasOptionItemValue() } == true

    /**
     * Returns null when the trigger has no label. With an editable field the value text and unit
     * are appended after spaces. For example, a label "Temperature", value 25 and unit °C give
     * "Temperature 25 °C". Otherwise the resolved label is used on its own, and the original
     * langTag is kept.
     */
    fun WhenTrigger.buildEventLabel(unitText: Text?, items: List<Item>?): Text? {
        return this.label?.let { displayLabel ->


            val name = displayLabel.resolveText().let { label ->
                if (this.hasEditableField()) {
                    label + " ${this.buildValueText(items)} ${unitText.resolveText()}"
                } else label
            }
            return Text(displayLabel.langTag, name)
        }
    }

    /**
     * A non-empty langTag is looked up as a string resource name. Only a non-negative id is used;
     * otherwise the plain text is returned, and a null Text gives "".
     */
    private fun Text?.resolveText(): String {
        if (!TextUtils.isEmpty(this?.langTag)) {
            val context = Injection.provideContext()
            // The !! holds because the empty check above already failed for a null receiver.
            val resourceId = AppUtils.getResourceId(this!!.langTag, R.string::class.java)
            if (resourceId > -1) {
                return context.resources.getString(resourceId)
            }
        }
        return this?.text ?: ""
    }


    /**
     * Uses the first field named "value" or carrying an option item value, and formats it by the
     * first matching case: editable, options, or item-backed PIN code. It returns "" when no such
     * field exists or no case produces text.
     */
    private fun WhenTrigger.buildValueText(items: List<Item>?): String {
        val value = this.fields?.find { it.name == "value" || it.hasOptionItemValue() }
        var valueText = ""

        if (value != null && value.isEditable()) {
            // Float values go through convertToInteger before printing; every other type is
            // printed with toString.
            valueText = if (value.type == "float") {
                value.value?.convertToInteger().toString()
            } else {
                value.value.toString()
            }

        } else if (value != null && value.hasOptions()) {
            // Shows the label of the option whose value equals the field's current value, or ""
            // when no option matches.
            valueText = value.options?.firstOrNull { it.value == value.value }?.label?.resolveText().orEmpty()

        } else if (value != null && value.hasOptionItemValue()) {
            val item = findItem(value.optionItemValue, items)
            // The field value is the key into the item's PIN code map, so a non-PinCodeMap item or
            // an unknown key yields nothing.
            val pinCode = (item?.value as? PinCodeMap)?.pinCodesMap?.get(value.value)
            if (!pinCode.isNull()) {
                valueText = "${pinCode?.name} PIN Code: ${pinCode?.code}"
            }

        }
        return valueText
    }

    /**
     * The option value's string fills both of the first two constructor slots, and the label keeps
     * its langTag so it can be localized later.
     */
    private fun FieldOptions.toAllowedValue() = AllowedArgumentValue(this.value.toString(), this.value.toString(), Text(this.label.langTag, this.label.text))

    /**
     * The map key fills both slots, and the display text puts the name and the trimmed code on
     * separate lines.
     */
    private fun Map.Entry<String, PinCode>.pinCodeToAllowedValue() = AllowedArgumentValue(
        this.key,
        this.key,
        Text(null, "${value.name}\nPIN Code: ${value.code.trim()}")
    )

    /**
     * A null item or an item whose value is not a PinCodeMap gives an empty list.
     */
    private fun Item?.pinCodesToAllowedValues() = (this?.value as? PinCodeMap)?.pinCodesMap?.entries?.map { it.pinCodeToAllowedValue() }.orEmpty()
    /**
     * A null options list gives an empty ArrayList rather than null.
     */
    private fun List<FieldOptions>?.toAllowedValues(): ArrayList<AllowedArgumentValue> = this?.map { it.toAllowedValue() }?.let { ArrayList(it) } ?: ArrayList()

    /**
     * Boolean, dictionary-id and token fields always compare with "=". Integer and float fields
     * take the value of the trigger's comparator field as text, or "" if there is none. Any other
     * or null type gives "".
     */
    private fun SceneField?.getComparator(trigger: WhenTrigger): String {


        return when (this?.type) {
            SceneFieldTypes.BOOLEAN.typeName,
            SceneFieldTypes.DICTIONARY_ID.typeName,
            SceneFieldTypes.TOKEN.typeName -> "="

            SceneFieldTypes.INTEGER.typeName,
            SceneFieldTypes.FLOAT.typeName -> {
                return trigger.fields?.find { it.isComparator() }?.value?.toString().orEmpty()
            }
            else -> ""

        }
    }

    /**
     * The scale is checked first. Only when no scale matches is the item name used, for example a
     * temperature item with an unknown scale shows "degrees". A null item or an unmatched scale
     * and name gives null.
     */
    fun Item?.getUnitText(): Text? {
        return this?.let {
            when (it.scale) {
                ScaleNames.CELSIUS.scaleName -> Text("ui7_celsius_symbol", "°C")
                ScaleNames.FAHRENHEIT.scaleName -> Text("ui7_fahrenheit_symbol", "°F")
                ScaleNames.METER_PER_SQUARE_SECOND.scaleName -> Text("ui7_meters_per_second_square", "m/s²")
                ScaleNames.PERCENT.scaleName -> Text("ui7_percent_symbol", "%")
                ScaleNames.KILO_PASCAL.scaleName -> Text("ui7_kilo_pascal_symbol", "kPa")
                ScaleNames.POUND_PER_SQUARE_INCH.scaleName -> Text("ui7_pound_per_square_inch_symbol", "psi")
                ScaleNames.INCHES_OF_MERCURY.scaleName -> Text("ui7_inches_of_mercury_symbol", "inHg")
                ScaleNames.GRAM_PER_CUBIC_METER.scaleName -> Text("ui7_gram_per_cubic_meter_symbol", "g/m³")
                ScaleNames.MICRO_GRAM_PER_CUBIC_METER.scaleName -> Text("ui7_micro_gram_per_cubic_meter_symbol", "\u00b5g/m³")
                ScaleNames.MOLE_PER_CUBIC_METER.scaleName -> Text("ui7_mole_per_cubic_meter_symbol", "mol/m³")
                ScaleNames.PARTS_PER_MILLION.scaleName -> Text("ui7_parts_per_million_symbol", "ppm")
                ScaleNames.MILLI_GRAM_PER_LITER.scaleName -> Text("ui7_milli_gram_per_liter_symbol", "mg/L")
                ScaleNames.FEET.scaleName -> Text("ui7_feet_symbol", "ft")
                ScaleNames.METER.scaleName -> Text("ui7_meter_symbol", "m")
                ScaleNames.CENTI_METER.scaleName -> Text("ui7_centi_meter_symbol", "cm")
                ScaleNames.DECIBEL.scaleName -> Text("ui7_general_decibels", "dB")
                ScaleNames.A_WEIGHTED_DECIBEL.scaleName -> Text("ui7_a_weighted_decibels_symbol", "dBA")
                ScaleNames.LUMINOSITY.scaleName -> Text("ui7_lux_sign", "lux")
                ScaleNames.VOLUME_WATER_CONTENT.scaleName -> Text("ui7_volume_water_content_symbol", "VWC")
                ScaleNames.IMPEDANCE.scaleName -> Text("ui7_impedance_symbol", "\u03a9")
                ScaleNames.WATER_ACTIVITY.scaleName -> Text("ui7_water_activity_symbol", "aw")
                ScaleNames.WATT.scaleName -> Text("ui7_electric_meter_watt_symbol", "W")
                ScaleNames.BTU_PER_HOUR.scaleName -> Text("ui7_btu_per_hour_symbol", "Btu/h")
                ScaleNames.CUBIC_METER_PER_HOUR.scaleName -> Text("ui7_cubic_meter_per_hour_symbol", "m³/h")
                ScaleNames.CUBIC_FEET_PER_MINUTE.scaleName -> Text("ui7_cubic_feet_per_minute_symbol", "ft³/min")
                ScaleNames.LITER_PER_HOUR.scaleName -> Text("ui7_liter_per_hour_symbol", "L/h")
                ScaleNames.REVOLUTIONS_PER_MINUTE.scaleName -> Text("ui7_revolutions_per_minute_symbol", "rpm")
                ScaleNames.HERTZ.scaleName -> Text("ui7_herts_symbol", "Hz")
                ScaleNames.KILO_HERTZ.scaleName -> Text("ui7_kilo_hertz_symbol", "kHz")
                ScaleNames.BREATHS_PER_MINUTE.scaleName -> Text("ui7_breaths_per_minute_symbol", "BPM")
                // The text is the same as for breaths per minute; only the lang tag differs.
                ScaleNames.BEATS_PER_MINUTE.scaleName -> Text("ui7_beats_per_minute_symbol", "BPM")
                ScaleNames.MERCALLI.scaleName -> Text("ui7_seismic_intensity_mercalli", "MM")
                ScaleNames.EUROPEAN_MACROSEISMIC.scaleName -> Text("ui7_seismic_intensity_european_macroseismic", "EMS")
                ScaleNames.SEISMIC_INTENSITY_LIEDU.scaleName -> Text("ui7_seismic_intensity_liedu", "liedu")
                ScaleNames.SEISMIC_INTENSITY_SHINDO.scaleName -> Text("ui7_seismic_intensity_shindo", "shindo")
                ScaleNames.SEISMIC_MAGNITUDE_LOCAL.scaleName -> Text("ui7_seismic_magnitude_local", "ML")
                ScaleNames.SEISMIC_MAGNITUDE_MOMENT.scaleName -> Text("ui7_seismic_magnitude_moment", "Mw")
                ScaleNames.SEISMIC_MAGNITUDE_SURFACE_WAVE.scaleName -> Text("ui7_seismic_magnitude_surface_wave", "Ms")
                ScaleNames.SEISMIC_MAGNITUDE_BODY_WAVE.scaleName -> Text("ui7_seismic_magnitude_body_wave", "Mb")
                ScaleNames.WATT_PER_SQUARE_METER.scaleName -> Text("ui7_watt_per_square_meter_symbol", "W/m²")
                ScaleNames.UV_INDEX.scaleName -> Text("ui7_uv_index_symbol", "UV Index")
                ScaleNames.METER_PER_SECOND.scaleName -> Text("ui7_meter_per_second_symbol", "m/s")
                ScaleNames.MILE_PER_HOUR.scaleName -> Text("ui7_mile_per_hour_symbol", "mph")
                ScaleNames.MILLI_VOLT.scaleName -> Text("ui7_milli_volt_symbol", "mV")
                ScaleNames.VOLT.scaleName -> Text("ui7_volt_symbol", "V")
                ScaleNames.AMPERE.scaleName -> Text("ui7_ampere_symbol", "A")
                ScaleNames.MILLI_AMPERE.scaleName -> Text("ui7_milli_ampere_symbol", "mA")
                ScaleNames.KILO_GRAM.scaleName -> Text("ui7_kilo_gram_symbol", "Kg")
                ScaleNames.POUNDS.scaleName -> Text("ui7_pounds_symbol", "lb")
                ScaleNames.LITER.scaleName -> Text("ui7_liter_symbol", "l")
                ScaleNames.CUBIC_METER.scaleName -> Text("ui7_cubic_meter_symbol", "m³")
                ScaleNames.GALLONS.scaleName -> Text("ui7_gallons_symbol", "gal")
                ScaleNames.OHM_METER.scaleName -> Text("ui7_ohm_meter_symbol", "\u03a9")
                ScaleNames.SIEMENS_PER_METER.scaleName -> Text("ui7_siemens_per_meter_symbol", "S/m")
                ScaleNames.SYSTOLIC.scaleName -> Text("ui7_blood_pressure_systolic", "systolic")
                ScaleNames.DIASTOLIC.scaleName -> Text("ui7_blood_pressure_diastolic", "diastolic")
                ScaleNames.NORTH_POLE_DEGRESS.scaleName -> Text("ui7_north_pole_degress_symbol", "'N")
                else ->
                    when (it.name) {
                        ItemsNames.TEMPERATURE_ITEM_NAME.itemName -> Text("ui7_degrees", "degrees")
                        ItemsNames.BATTERY_ITEM_NAME.itemName, ItemsNames.DIMMER_ITEM_NAME.itemName -> Text("ui7_percent_sign", "%")
                        ItemsNames.ELECTRIC_METER_KVAH.itemName -> Text("ui7_electric_meter_kvah_symbol", "kvah")
                        ItemsNames.ELECTRIC_METER_KVARH.itemName -> Text("ui7_electric_meter_kvarh_symbol", "kvarh")
                        ItemsNames.ELECTRIC_METER_PULSE.itemName -> Text("ui7_electric_meter_pulse_symbol", "pulse")
                        ItemsNames.ELECTRIC_METER_AMPER.itemName -> Text("ui7_ampere_symbol", "A")
                        ItemsNames.ELECTRIC_METER_KVAR.itemName -> Text("ui7_electric_meter_kvar_symbol", "kvar")
                        ItemsNames.ELECTRIC_METER_WATT.itemName -> Text("ui7_electric_meter_watt_symbol", "W")
                        ItemsNames.ELECTRIC_METER_VOLT.itemName -> Text("ui7_volt_symbol", "V")
                        ItemsNames.ELECTRIC_METER_POWER_FACTOR.itemName -> Text("ui7_electric_meter_power_factor_symbol", "power factor")
                        ItemsNames.ELECTRIC_RESIST.itemName -> Text("ui7_impedance_symbol", "\u03a9")
                        ItemsNames.ELECTRIC_METER_KWH.itemName -> Text("ui7_electric_meter_kwh_symbol", "kwh")
                        else -> null
                    }
            }
        }
    }

    /**
     * Flattens an EventArgument into the request Argument, carrying over the id, field and
     * comparison.
     */
    private fun EventArgument.toArgument(): Argument {
        val argument = Argument()

        // The value is copied only when the source field has one, so otherwise Argument keeps
        // whatever Argument() starts with.
        if (this.sceneField?.value != null) {
            // "i4" is the data type that toDataType gives integer and float fields, so both are
            // sent through convertToInteger.
            argument.value = if (dataType == "i4") this.sceneField?.value?.convertToInteger().toString() else this.sceneField?.value.toString()
        }
        argument.id = id
        argument.sceneField = this.sceneField
        argument.comparison = comparison

        return argument

    }

    /**
     * Triggers rejected by buildStaticEvent are dropped, and the remaining events keep the order
     * of the triggers.
     */
    fun buildStaticEvents(triggers: List<WhenTrigger>, items: List<Item>?): List<StaticDataEvent> {
        return triggers.mapNotNull { what -> what.buildStaticEvent(items) }
    }

    /**
     * Only the map's first value, in the map's own iteration order, is compared with each item id,
     * and the first matching item wins.
     */
    fun findItem(map: Map<String, Any>?, items: List<Item>?) = items?.find {
        map?.values?.firstOrNull() == it._id
    }

    /**
     * Boolean, token and dictionary-id map to "boolean", integer and float map to "i4", string
     * maps to "ui2", and anything else, including null, maps to "".
     */
    private fun String?.toDataType(): String{
        return when {
            this == SceneFieldTypes.BOOLEAN.typeName ||
                    this == SceneFieldTypes.TOKEN.typeName ||
                    this == SceneFieldTypes.DICTIONARY_ID.typeName -> "boolean"

            this == SceneFieldTypes.INTEGER.typeName||
                    this == SceneFieldTypes.FLOAT.typeName -> "i4"

            this == SceneFieldTypes.STRING.typeName -> "ui2"
            else -> ""
        }
    }

    /**
     * Compares against each type's methodName; any name not listed falls back to IS_ITEM_STATE.
     */
    fun String.toAtomTriggerType(): AtomTriggerType{
        return when(this){
            AtomTriggerType.IS_ITEM_STATE.methodName-> AtomTriggerType.IS_ITEM_STATE
            AtomTriggerType.IS_BUTTON_STATE.methodName -> AtomTriggerType.IS_BUTTON_STATE
            AtomTriggerType.COMPARE_NUMBERS.methodName -> AtomTriggerType.COMPARE_NUMBERS
            AtomTriggerType.IS_USER_LOCK_OPERATION.methodName -> AtomTriggerType.IS_USER_LOCK_OPERATION
            AtomTriggerType.HAS_AT_LEAST_ONE_DICTIONARY_VALUE.methodName -> AtomTriggerType.HAS_AT_LEAST_ONE_DICTIONARY_VALUE
            else -> AtomTriggerType.IS_ITEM_STATE
        }
    }
    /**
     * With an item the id becomes "<blockId>_<itemId>", for example "b1" and item "i9" give
     * "b1_i9". Without an item the block id is returned unchanged, null included.
     */
    fun buildBlockId(blockId: String?, item: Item?) = item?.let { "${blockId}_${item._id}" } ?: blockId
}
