/*
 * Backs a screen where the user picks which event of one device should activate a scene, and hands
 * that choice back as a Trigger. setup takes the device, the trigger being edited and the scene's
 * other triggers. When the device's static data lists no events, it first fetches the device from
 * DeviceRepository. It then turns each supported static event into a list item and preselects the
 * edited trigger's event and argument. Selecting an item deselects the previous one, and the
 * negation switch sets a flag that every built trigger copies. On save, the selected item is
 * validated and converted into a Trigger, which is either rejected as a duplicate or published
 * once through savedTrigger.
 */
package com.prilenia.uipro.scenes.editor.activation.device

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.homeautomation.signature.R
import com.prilenia.model.StringPair
import com.prilenia.util.ResourceLookup
import com.prilenia.devicehelpers.DeviceDataParser
import com.prilenia.helpers.AppUtils
import com.prilenia.util.HtmlUtils
import com.prilenia.scene.constants.SceneConstants
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.prilenia.uipro.common.views.ControlSwitch
import com.prilenia.uipro.scenes.details.data.DeviceTriggerData
import com.prilenia.uipro.scenes.editor.activation.device.viewdata.SceneDeviceEventData
import com.prilenia.uipro.scenes.editor.activation.device.viewdata.SceneDeviceEventViewData
import com.prilenia.util2.NumberUtils
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.isNotNull
import com.lordemex.data.service.mios.models.Text
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Argument
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.sameWith
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AllowedArgumentValue
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AtomTriggerType
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.EventArgument
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.StaticDataEvent
import com.lordemex.data.service.mios.ws.atom_device.ButtonState
import com.lordemex.domain.repositories.base.DeviceRepository
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import com.lordemex.domain.util.applyDefaultSchedulers

/**
 * Holds the device, the preselection taken from the edited trigger, and the negation flag as
 * mutable state. setup must run before any other member, because device is lateinit and is read by
 * nearly every private method.
 */
class DeviceActivationViewModel(
    application: Application,
    private val deviceRepository: DeviceRepository
) : DoorbellViewModel(application), ControlSwitch.OnCheckedChangeListener {

    /**
     * Set by setup, and replaced by the repository result when loadDevice succeeds; later titles
     * and options read from whichever value is current.
     */
    private lateinit var device: DeviceWithStaticData
    /**
     * Event id of the edited trigger; buildItems looks it up with findEvent to mark the
     * preselected event.
     */
    private var template: String? = null
    /**
     * First argument of the edited trigger; its value and comparison seed the preselected item.
     */
    private var argument: Argument? = null
    /**
     * Starts from the edited trigger's isNegated, is changed by onToggled and is copied into every
     * trigger buildTrigger creates.
     */
    private var negated = false

    /**
     * Lets a list adapter match rows across updates by their event rather than by position.
     */
    val diffCallback: DiffUtil.ItemCallback<SceneDeviceEventViewData> = EventItemDiffCallback()

    val deviceName = MutableLiveData<String>()
    val roomName = MutableLiveData<String>()
    val items = MutableLiveData<List<SceneDeviceEventViewData>>()
    val savedTrigger = SingleLiveEvent<Trigger>()

    /**
     * The scene's other triggers, which onSaveClicked compares against to reject duplicates.
     */
    private var triggers = mutableListOf<Trigger>()

    class EventItemDiffCallback : DiffUtil.ItemCallback<SceneDeviceEventViewData>() {
        override fun areItemsTheSame(
            oldItem: SceneDeviceEventViewData,
            newItem: SceneDeviceEventViewData
        ): Boolean {
            // Two rows stand for the same entry when they wrap an equal StaticDataEvent, even if
            // their input or selection differ.
            return oldItem.event == newItem.event
        }

        override fun areContentsTheSame(
            oldItem: SceneDeviceEventViewData,
            newItem: SceneDeviceEventViewData
        ): Boolean {
            // Relies on the equality of SceneDeviceEventViewData, so changed input or selection
            // makes the row rebind.
            return oldItem == newItem
        }
    }

    fun setup(deviceTriggerData: DeviceTriggerData) {
        device = deviceTriggerData.device
        // Only an existing trigger for this device preselects its event and argument
        if (device.device.id == deviceTriggerData.trigger?.deviceId) {
            template = deviceTriggerData.trigger?.template
            argument = deviceTriggerData.trigger?.arguments?.firstOrNull()
        }
        // Copied so that removing the edited trigger does not touch the caller's list.
        triggers = deviceTriggerData.existingTriggers.toMutableList()
        deviceTriggerData.trigger?.let { trigger ->
            // The trigger being edited must not count as a duplicate of itself
            triggers.removeAll { it.sameWith(trigger) }
            // The switch state follows the edited trigger even when that trigger belongs to
            // another device.
            negated = trigger.isNegated
        }
        deviceName.postValue(device.device.name)
        roomName.postValue(device.room?.name ?: getAppString(R.string.general_ucase_no_room))
        // Without static events there is nothing to list, so the full device is fetched first and
        // loadItems runs in its success callback.
        if (device.staticDataItem?.eventsList.isNullOrEmpty()) {
            loadDevice(device.device.id)
        } else {
            loadItems()
        }
    }

    /**
     * Does nothing when no row is selected. validateItem calls back synchronously, so the whole
     * check runs inside this call.
     */
    fun onSaveClicked() {
        val item = getSelectedItem() ?: return
        validateItem(item) { result ->
            if (result.isSuccess) {
                val data = result.getOrNull()
                if (data != null) {
                    val trigger = buildTrigger(data)
                    // A trigger counts as a duplicate when an existing one matches it by sameWith
                    // and every existing argument also appears in the new trigger. An existing
                    // trigger without arguments never matches. For example, an existing argument
                    // "50" against a new argument "60" is not a duplicate.
                    val sameArguments = triggers.any { existing ->
                        existing.sameWith(trigger) && existing.arguments?.all { existingArgument ->
                            trigger.arguments?.any { it == existingArgument } == true
                        } == true
                    }
                    if (sameArguments) {
                        showMessage(R.string.ui7_scene_trigger_exists)
                        return@validateItem
                    }
                    savedTrigger.setValue(trigger)
                    return@validateItem
                }
                showMessage(getAppString(R.string.kUnexpectedErrorHappend))
            } else {
                // An empty message is shown when the failure carries no text.
                showMessage(result.exceptionOrNull()?.message ?: "")
            }
        }
    }

    /**
     * Only records the choice; it takes effect the next time buildTrigger runs.
     */
    override fun onToggled(isChecked: Boolean) {
        negated = isChecked
    }

    /**
     * Uses the raw text when there is no language tag. With a tag, the string comes from
     * ResourceLookup, which also receives the raw text. A null Text gives an empty string.
     */
    private fun getLocalizedText(text: Text?): String {
        var label = text?.text ?: ""
        if (text != null && !text.langTag.isNullOrEmpty()) {
            label = ResourceLookup.getStringResource(appContext, text.langTag, label)
        }

        return label
    }

    /**
     * Only strings containing an ampersand go through the HTML conversion, so plain labels pass
     * through unchanged.
     */
    private fun unescapeHtml(s: String): String {
        return if (s.contains("&")) {
            HtmlUtils.toSpanned(s).toString()
        } else s
    }

    /**
     * Joins the two inputs of a range into one "low|high" value. For example, " 10 " and "90" give
     * "10|90", and " 10 " with an empty label gives "10". value must not be null; the only caller
     * checks this first.
     */
    private fun buildValueWithLabel(value: String?, label: String?): String {
        return if (label.isNullOrEmpty()) {
            value!!.trim()
        } else "${value!!.trim()}|${label.trim()}"
    }

    /**
     * argumentType is the entered number. An empty result means the value passed. For
     * BatteryLevel, only the inner percent range from SceneActivationRanges is accepted.
     */
    private fun getArgumentValidationError(
        argumentType: Int,
        argument: EventArgument,
        minValue: Int,
        maxValue: Int
    ): String {
        // The parsed limits are only enforced when the static strings are integers. For example,
        // with min "0" and max "100", an input of 150 fails, and with neither limit set any number
        // passes.
        val validMin = NumberUtils.isInteger(argument.minValue)
        val validMax = NumberUtils.isInteger(argument.maxValue)
        var error = ""
        if (argument.name == "BatteryLevel" && argumentType !in SceneActivationRanges.getInnerPercentRange()) {
            error = getAppString(R.string.ui7_value_battery_level)
        } else if (validMin && validMax) {
            if (minValue > argumentType || maxValue < argumentType) {
                error = getAppString(R.string.ui7_scenes_invalid_event_arguments)
            }
        } else if (validMin) {
            if (argumentType < minValue) {
                error = getAppString(R.string.ui7_scenes_invalid_event_arguments)
            }
        } else if (validMax) {
            if (argumentType > maxValue) {
                error = getAppString(R.string.ui7_scenes_invalid_event_arguments)
            }
        }

        return error
    }

    /**
     * Builds options for DetectedPerson arguments from the persons parsed out of the device. Only
     * category 6 devices that have the camera information service are used. Persons without a
     * username are dropped. Each option uses the person id as both key and value.
     */
    private fun getDetectedPersonOptions(deviceWithStaticData: DeviceWithStaticData): List<AllowedArgumentValue> {
        if (deviceWithStaticData.device.categoryNum != 6) {
            return listOf()
        }

        val deviceStates = deviceWithStaticData.device.states
        return if (deviceStates["urn:orangelabs-com:NetatmoCamera:Informations1"] != null) {
            DeviceDataParser.parsePersons(deviceWithStaticData.device).filter {
                it.username.isNotNull()
            }.map {
                AllowedArgumentValue(it.personId, it.personId, Text(it.personId, it.username))
            }
        } else {
            listOf()
        }
    }

    /**
     * Builds options for LastHuePreset arguments from the bridge scenes parsed out of category 26
     * devices that have the PhilipsHue1 service. Any other device yields no options.
     */
    private fun getHuePresetOptions(deviceWithStaticData: DeviceWithStaticData): List<AllowedArgumentValue> {
        if (deviceWithStaticData.device.categoryNum != 26) {
            return listOf()
        }

        val deviceStates = deviceWithStaticData.device.states
        return if (deviceStates["urn:micasaverde-com:serviceId:PhilipsHue1"] != null) {
            DeviceDataParser.parseBridgeScenes(deviceWithStaticData.device).map {
                AllowedArgumentValue(it.id, it.id, Text(it.id, it.name))
            }
        } else {
            listOf()
        }
    }

    /**
     * Builds options for sl_UserCode arguments from the PinCode variable of a category 7 door
     * lock. The list always starts with an "any" entry keyed by the star symbol. Each option
     * carries the argument's human-friendly text, which lets toOption and getOptionValue recognise
     * it as a pin code.
     */
    private fun getPinCodeOptions(deviceWithStaticData: DeviceWithStaticData, mRightColonText: Text): List<AllowedArgumentValue> {
        if (deviceWithStaticData.device.categoryNum != 7) {
            return listOf()
        }

        val states = deviceWithStaticData.device.states["urn:micasaverde-com:serviceId:DoorLock1"] ?: return listOf()
        val pinCodesState = states["PinCode"] ?: return listOf()
        // Pin codes are tab separated, the fields of each code comma separated
        val pinCodesVar = pinCodesState.value.split("\t")

        val options = mutableListOf<AllowedArgumentValue>()
        options.add(
            AllowedArgumentValue(
                getAppString(R.string.star_symbol),
                getAppString(R.string.ui7_general_ucase_any),
                mRightColonText
            )
        )
        // Entries need at least six comma-separated fields. Field 0 is the pin and field 5, minus
        // its last character, is appended to the label. For example, "3,a,b,c,d,Door;" gives pin
        // "3" and a label ending in "3 - Door".
        pinCodesVar.map {
            it.split(",")
        }.filter {
            it.size > 5
        }.map {
            val pin = it[0]
            val pinKey = it[5]

            val lastDigit = pinKey.substring(0, pinKey.length - 1)

            AllowedArgumentValue(
                pin,
                String.format("%s%s - %s", getAppString(R.string.number), pin, lastDigit),
                mRightColonText
            )
        }.also {
            options.addAll(it)
        }

        return options
    }

    /**
     * Checks a "low|high" input against an inclusive range. A value without a bar gets the generic
     * invalid-arguments message. A side that fails to parse becomes -1 and is rejected. For
     * example, "10|90" passes for 0..100, while "10|" or "10|150" produce the invalid-input text
     * naming 0 - 100.
     */
    private fun getRangeValidationError(value: String, min: Int, max: Int): String {
        var errorText = ""

        if (value.contains("|")) {
            val valid = run {
                val tokens = value.split("|")
                val lowValue = tokens.getOrNull(0)?.toIntOrNull() ?: -1
                val highValue = tokens.getOrNull(1)?.toIntOrNull() ?: -1
                val range = IntRange(min, max)

                lowValue != -1 && highValue != -1 && lowValue in range && highValue in range
            }

            if (!valid) {
                errorText =
                    String.format(
                        "%s%n%s %s - %s",
                        getAppString(R.string.ui7_invalid_input),
                        getAppString(R.string.ui7_scenes_enter_numeric_value_in_range),
                        min,
                        max
                    )
            }
        } else {
            errorText = getAppString(R.string.ui7_scenes_invalid_event_arguments)
        }

        return errorText
    }

    /**
     * A selected option wins over typed input. Typed input is joined with the second field into
     * "low|high" when that field is set. With neither, the value is empty.
     */
    private fun getArgumentDisplayValue(item: SceneDeviceEventViewData): String {
        val eventArgument = item.event.eventArgument
        val selectedOption = item.selectedArgument
        val value = item.inputValue
        val secondValue = item.maxInputValue
        return if (selectedOption != null) {
            getOptionValue(eventArgument, selectedOption)
        } else if (value != null) {
            buildValueWithLabel(value, secondValue)
        } else ""
    }

    /**
     * Produces at most one Argument, since each static event has a single argument. The comparison
     * is empty when none was picked, and events without an argument produce no arguments.
     */
    private fun buildArguments(item: SceneDeviceEventViewData): List<Argument> {
        val eventArgument = item.event.eventArgument ?: return listOf()
        val argument = Argument(eventArgument.id, getArgumentDisplayValue(item), item.selectedComparison ?: "")
        argument.sceneField = eventArgument.sceneField
        return listOf(argument)
    }

    /**
     * atomSceneType falls back to IS_ITEM_STATE when the static event does not set one.
     */
    private fun buildEventData(item: SceneDeviceEventViewData): SceneDeviceEventData {
        val event = item.event
        val title = buildTitle(item)
        return SceneDeviceEventData(
            title,
            device.device.id,
            device.device.name,
            event.id,
            event.atomSceneType ?: AtomTriggerType.IS_ITEM_STATE,
            event.isArmedState,
            event.atomTriggers,
            event.label,
            buildArguments(item)
        )
    }

    /**
     * The title depends on the item's state. With input enabled it is event name, value and
     * localized suffix. Otherwise it uses the name plus the selected option's text, then the
     * argument's human-friendly text, and finally the bare event name.
     */
    private fun buildTitle(item: SceneDeviceEventViewData): String {
        val eventArgument = item.event.eventArgument
        val selectedValue = getAllowedValues(eventArgument, device).firstOrNull {
            it.key == item.selectedArgument?.key
        }
        val value = item.inputValue ?: ""
        var text = eventArgument?.humanFriendlyText?.text ?: ""
        val optionText = getLocalizedText(selectedValue?.text)
        if (item.inputEnabled.get()) {
            text = "${item.eventName} $value ${getLocalizedText(eventArgument?.suffix)}"
        } else if (optionText.isNotEmpty()) {
            text = item.eventName + " " + optionText
        } else if (text.isEmpty()) {
            text = item.eventName
        }
        // The device name and the argument-value separator are replaced before the HTML
        // conversion, so the markup around them is parsed once with the final values in place.
        val withDeviceName = text.replace("_DEVICE_NAME_", device.device.name)
        return HtmlUtils.toSpanned(
            withDeviceName.replace(SceneConstants.ARGUMENT_VALUE_SEPARATOR.toString(), item.inputValue ?: "")
        ).toString()
    }

    private fun findArgument(id: String?, event: StaticDataEvent?): EventArgument? {
        return event?.argumentList?.firstOrNull { it.id == id }
    }

    private fun findAllowedValue(argument: EventArgument?, key: String?): AllowedArgumentValue? {
        return argument?.allowedArgumentValues?.firstOrNull { it.key == key }
    }

    private fun findEvent(item: StaticDataItem?, id: String?): StaticDataEvent? {
        return item?.eventsList?.firstOrNull { it.id == id }
    }

    /**
     * Missing, non-numeric or negative minimums become "0". For example, "-20" gives "0" and "5"
     * stays "5".
     */
    private fun getDefaultMinValue(argument: EventArgument): String {
        val minValue = NumberUtils.parseInt(argument.minValue, 0)
        if (minValue < 0) {
            return 0.toString()
        }
        return minValue.toString()
    }

    /**
     * Assumes at most one row is selected; selectItem keeps that true by clearing the previous row
     * first.
     */
    private fun getSelectedItem(): SceneDeviceEventViewData? {
        return items.value?.firstOrNull { it.isSelected }
    }

    /**
     * Builds the rows before picking a default, because the default is taken from the rows just
     * built.
     */
    private fun loadItems() {
        buildItems()
        selectDefaultItem()
    }

    private fun buildItems() {
        val commands: Set<String> =
            if (device.device.states.containsKey("urn:micasaverde-com:serviceId:VeraConnectWWN1")) {
                emptySet()
            } else {
                AppUtils.getDeviceCommands(device.device)
            }
        val selectedEvent = findEvent(device.staticDataItem, template)
        val selectedArgument = selectedEvent?.eventArgument
        // Only an integer stored value is carried over as typed input; a non-integer value reaches
        // the item only through a matching option.
        val numericValue = if (NumberUtils.isInteger(argument?.value)) argument?.value else null
        // The argument is the selected event's argument. The stored value then has to match one of
        // its static allowed keys.
        val selectedValue = if (!argument?.value.isNullOrEmpty()) {
            findAllowedValue(selectedArgument, argument?.value)
        } else {
            null
        }
        items.setValue(
            device.staticDataItem?.eventsList?.filter {
                isEventSupported(it, commands)
            }?.map {
                // Only the event equal to the edited trigger's event is marked as selected, and
                // only it receives the stored comparison and value.
                createItem(it, selectedEvent == it, argument?.comparison, selectedValue, numericValue)
            } ?: listOf()
        )
    }

    /**
     * When no event of the edited trigger matched, the first listed event becomes selected. An
     * empty list leaves nothing selected, and save then does nothing.
     */
    private fun selectDefaultItem() {
        if (getSelectedItem() == null) {
            items.value?.firstOrNull()?.let { selectItem(it) }
        }
    }

    /**
     * Pin code options are recognised by this marker in their text rather than by the argument
     * name.
     */
    private fun isPinCodeText(text: String?): Boolean {
        return text != null && text.contains("PIN Code #_ARGUMENT_VALUE_")
    }

    private fun hasItems(deviceWithStaticData: DeviceWithStaticData): Boolean {
        return deviceWithStaticData.items != null
    }

    /**
     * Both the success and the error path clear the loading state. A null result is reported like
     * an error, and the old device stays in place.
     */
    private fun loadDevice(deviceId: String) {
        setLoading(true)
        safeSubscribe(deviceRepository.getDevice(deviceId).applyDefaultSchedulers(), { data ->
            setLoading(false)
            if (data == null) {
                showMessage(R.string.kUnexpectedErrorHappend)
            } else {
                device = data
                loadItems()
            }
        }, {
            setLoading(false)
            showMessage(R.string.kUnexpectedErrorHappend)
        })
    }

    /**
     * The old row must be found and cleared before the new one is marked. Otherwise
     * getSelectedItem could return the new row and deselect it.
     */
    private fun selectItem(item: SceneDeviceEventViewData) {
        getSelectedItem()?.refreshStates(false)
        item.refreshStates(true)
    }

    /**
     * An event is hidden only when it names a required command and the device reports commands
     * that do not include it. For example, requiresCommand "x" with commands {"y"} hides the
     * event, while an empty command set shows it.
     */
    private fun isEventSupported(event: StaticDataEvent, commands: Collection<String>): Boolean {
        var supported = true
        if (!event.requiresCommand.isNullOrEmpty() && commands.isNotEmpty()) {
            supported = commands.contains(event.requiresCommand ?: "")
        }
        return supported
    }

    /**
     * Pin code options keep their formatted value as the label, because their shared text is only
     * a template. Other options show their localized text with the device name filled in.
     */
    private fun toOption(value: AllowedArgumentValue): StringPair {
        val text = getLocalizedText(value.text)
        val label = if (isPinCodeText(text)) {
            value.value
        } else {
            text.replace("_DEVICE_NAME_", device.device.name)
        }
        return StringPair(value.key, label)
    }

    /**
     * Only integer ("i4") arguments are checked; any other event succeeds at once. Missing limits
     * fall back to the ends of the percent range.
     */
    private fun validateItem(
        item: SceneDeviceEventViewData,
        callback: (Result<SceneDeviceEventData>) -> Unit
    ) {
        val event = item.event
        val eventArgument = event.eventArgument
        val isInteger = "i4" == event.eventArgument?.dataType
        if (isInteger && eventArgument != null) {
            val value = item.inputValue ?: ""
            val minValue = NumberUtils.parseInt(eventArgument.minValue, SceneActivationRanges.getPercentRange().first)
            val maxValue = NumberUtils.parseInt(eventArgument.maxValue, SceneActivationRanges.getPercentRange().last)
            // A single number is checked against the limits, anything else as a "low|high" range
            val error = if (NumberUtils.isInteger(value)) {
                getArgumentValidationError(value.toInt(), eventArgument, minValue, maxValue)
            } else {
                getRangeValidationError(value, minValue, maxValue)
            }
            val result = if (error.isEmpty()) {
                Result.success(buildEventData(item))
            } else {
                Result.failure(Throwable(error))
            }
            callback(result)
            return
        }
        callback(Result.success(buildEventData(item)))
    }

    /**
     * Pin code options store the pin itself (their key), while other options store their value. An
     * unknown option gives an empty string.
     */
    private fun getOptionValue(argument: EventArgument?, option: StringPair?): String {
        val value = getAllowedValues(argument, device).firstOrNull { option?.key == it.key }
        if (value?.value != null && isPinCodeText(value.text?.text)) {
            return value.key ?: ""
        }
        return value?.value ?: ""
    }

    /**
     * The first item atom trigger with a value names a device item id. The button number is read
     * from that item when its value is a ButtonState. In any other case the placeholder is filled
     * with an empty string.
     */
    private fun getButtonNumber(event: StaticDataEvent, deviceWithStaticData: DeviceWithStaticData): String {
        val itemId = event.atomTriggers?.firstOrNull {
            it.isItem() && it.value.isNotNull()
        }?.value ?: return ""
        val buttonState = deviceWithStaticData.items?.firstOrNull {
            it._id == itemId && it.value is ButtonState
        }?.value as? ButtonState
        return buttonState?.let { it.buttonNumber.toString() } ?: ""
    }

    /**
     * Comparisons are listed comma separated. A single entry gives no choice, so "==" yields an
     * empty list and "==,>,<" yields three entries.
     */
    private fun getComparisonOptions(argument: EventArgument?): List<String> {
        if (argument == null || argument.comparison.isNullOrEmpty()) {
            return listOf()
        }
        val comparisons = argument.comparison.split(",")
        return if (comparisons.size <= 1) listOf() else comparisons.toList()
    }

    /**
     * The negation flag is read at save time, so the switch state when save is pressed is what the
     * trigger carries.
     */
    private fun buildTrigger(data: SceneDeviceEventData): Trigger {
        val trigger = Trigger(data.deviceId, template = data.template, name = data.eventName, arguments = data.arguments)
        trigger.deviceName = data.deviceName
        trigger.atomSceneType = data.atomTriggerType
        trigger.armedState = data.isArmed
        trigger.atomTriggers = data.atomSceneFields?.toMutableList()
        trigger.text = data.labelText
        trigger.isNegated = negated
        return trigger
    }

    private fun getOptions(argument: EventArgument?, deviceWithStaticData: DeviceWithStaticData): List<StringPair> {
        return getAllowedValues(argument, deviceWithStaticData).map { toOption(it) }
    }

    /**
     * These three argument names always take their options from device state, even when that
     * yields none. Every other argument uses its static allowed values.
     */
    private fun getAllowedValues(argument: EventArgument?, deviceWithStaticData: DeviceWithStaticData): List<AllowedArgumentValue> {
        if (argument == null) {
            return listOf()
        }
        // Some arguments take their values from the device state instead of the static data
        when (argument.name) {
            "DetectedPerson" -> return getDetectedPersonOptions(deviceWithStaticData)
            "sl_UserCode" -> return getPinCodeOptions(deviceWithStaticData, argument.humanFriendlyText)
            "LastHuePreset" -> return getHuePresetOptions(deviceWithStaticData)
        }
        return argument.allowedArgumentValues
    }

    /**
     * A default maximum is only offered for dimmable lights without items, using the argument's
     * maxValue or 100. Every other device starts with an empty second field.
     */
    private fun getDefaultMaxValue(argument: EventArgument?, deviceWithStaticData: DeviceWithStaticData): String {
        if (hasItems(deviceWithStaticData)) {
            return ""
        }
        if ("urn:schemas-upnp-org:device:DimmableLight:1" != deviceWithStaticData.device.deviceType) {
            return ""
        }
        return if (argument != null) {
            NumberUtils.parseInt(argument.maxValue, 100).toString()
        } else {
            100.toString()
        }
    }

    /**
     * Returns the first and second input fields. A value containing "&" is HTML-decoded whole,
     * with an empty second field. A "low|high" value is split, and each side is decoded. Otherwise
     * the value, or the default minimum, is paired with the default maximum. For example, a null
     * value with min "-5" on a dimmable light without items gives ("0", "100").
     */
    private fun getInitialValues(
        value: String?,
        argument: EventArgument?,
        deviceWithStaticData: DeviceWithStaticData
    ): Pair<String, String> {
        if (argument == null) {
            return Pair("", "")
        }
        val currentValue = value ?: getDefaultMinValue(argument)
        val maxValue = getDefaultMaxValue(argument, deviceWithStaticData)
        return if (currentValue.contains("&")) {
            Pair(HtmlUtils.toSpanned(currentValue).toString(), "")
        } else if (currentValue.contains("|")) {
            val tokens = currentValue.split("|")
            val first = tokens.getOrNull(0) ?: ""
            val second = tokens.getOrNull(1) ?: ""
            Pair(HtmlUtils.toSpanned(first).toString(), HtmlUtils.toSpanned(second).toString())
        } else {
            Pair(currentValue, maxValue)
        }
    }

    /**
     * Fills in the device name and button number placeholders before unescaping, so labels with
     * HTML entities still show the substituted text.
     */
    private fun getEventTitle(event: StaticDataEvent, deviceWithStaticData: DeviceWithStaticData): String {
        val label = getLocalizedText(event.label)
        return unescapeHtml(
            label.replace("_DEVICE_NAME_", deviceWithStaticData.device.name)
                .replace("_BUTTON_NUMBER_", getButtonNumber(event, deviceWithStaticData))
        )
    }

    private fun getPrefix(argument: EventArgument?): String {
        return argument?.prefix?.let { getLocalizedText(it) } ?: ""
    }

    private fun getSuffix(argument: EventArgument?): String {
        return argument?.suffix?.let { getLocalizedText(it) } ?: ""
    }

    /**
     * Options are computed before the preselected one is chosen, so the preselection is always one
     * of the listed options or null.
     */
    private fun createItem(
        event: StaticDataEvent,
        selected: Boolean,
        comparison: String?,
        selectedValue: AllowedArgumentValue?,
        numericValue: String?
    ): SceneDeviceEventViewData {
        val eventArgument = event.eventArgument
        val options = getOptions(eventArgument, device)
        val itemComparison: String?
        val itemValue: String?
        val selectedOption: StringPair?
        // Only the event of the edited trigger starts with its stored values
        if (selected) {
            // The stored value is mapped through toOption so that it is compared by the same key
            // the listed options use.
            selectedOption = options.firstOrNull {
                it.key == selectedValue?.let { value -> toOption(value) }?.key
            }
            itemComparison = comparison
            itemValue = numericValue
        } else {
            itemValue = null
            itemComparison = null
            selectedOption = null
        }
        val values = getInitialValues(itemValue, eventArgument, device)
        val title = getEventTitle(event, device)
        val comparisons = getComparisonOptions(eventArgument)
        val prefix = getPrefix(eventArgument)
        val suffix = getSuffix(eventArgument)
        return SceneDeviceEventViewData(
            event,
            title,
            comparisons,
            prefix,
            suffix,
            options,
            itemComparison,
            selectedOption,
            values.first,
            values.second,
            selected
        ) {
            // The item calls back here when it is chosen, which moves the single selection to it.
            selectItem(it)
        }
    }
}
