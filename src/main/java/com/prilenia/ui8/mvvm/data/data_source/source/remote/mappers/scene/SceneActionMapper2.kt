/*
 * Converts hub scene "then" blocks into HTTP scene actions grouped by delay. buildSceneActions
 * runs each Then through buildSceneAction, which turns its Delay into seconds and hands the block
 * to one builder chosen by the type of its method args. The builders resolve device and item ids
 * from the block's fields against the supplied device list. After grouping, each delay group's
 * dimming action for a qualifying dimmable light gains a matching SwitchPower action; no state is
 * kept between calls.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene

import android.annotation.SuppressLint
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.Delay
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.DecreaseDimmer
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.IncreaseDimmer
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.ItemArgs
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.SendCloudAbstractCommand
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.SetDeviceArmed
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.SetHouseMode
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs.SetItemValue
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.Then
import com.lordemex.data.service.mios.models.cloud.voi.Parameters
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam
import com.lordemex.data.service.mios.ws.atom_device.Item
import com.lordemex.domain.util.ThermostatActions

class SceneActionMapper2 {

	/**
	 * Builds thermostat params: a fixed Name entry, then NewModeTarget for SetPointModeProgram,
	 * otherwise NewCurrentSetpoint plus CurrentSetpoint when known, and ValueType when present.
	 * Example: newValue "22", valueType null, currentValue "20", service "SetCurrentSetpoint"
	 * yields Name, NewCurrentSetpoint=22, CurrentSetpoint=20.
	 */
	private fun buildParams(newValue: String, valueType: String?, currentValue: String?, service: String) = arrayListOf<ActionParam>().apply {
		add(ActionParam("Name", "newTargetValue"))
		if (service == "SetPointModeProgram") {
			add(ActionParam("NewModeTarget", newValue))
		} else {
			add(ActionParam("NewCurrentSetpoint", newValue))
			if (currentValue != null) {
				add(ActionParam("CurrentSetpoint", currentValue))
			}
		}

		valueType?.let {
			add(ActionParam("ValueType", valueType))
		}
	}

	/**
	 * Flattens a Delay into total seconds, with null meaning no delay (0). Example: 1 day, 2
	 * hours, 3 minutes, 4 seconds gives 4 + 180 + 7200 + 86400 = 93784.
	 */
	private fun Delay?.toSeconds(): Int {
		return if (this != null) {
			seconds + minutes * 60 + hours * 60 * 60 + days * 60 * 60 * 24
		} else {
			0
		}
	}

	private fun buildDimmerAction(then: Then, devices: List<EzloDevice>, up: Boolean): HttpActionData {
		throw RuntimeException("Not for MVP")
	}

	/**
	 * The "abstract" field value becomes the device id and "parameters" supplies the text; if a
	 * name repeats, the last field wins, and missing parameters give empty text.
	 */
	private fun buildCloudCommandAction(then: Then, devices: List<EzloDevice>): HttpActionData {
		var parameter: Parameters? = null
		var deviceId = ""
		then.fields.forEach {
			when (it.name) {
				"parameters" -> parameter = it.value as Parameters
				"abstract" -> deviceId = it.value.toString()
			}
		}

		val cloudDeviceParams = arrayListOf<ActionParam>().apply {
			add(ActionParam("text", parameter?.text ?: ""))
		}

		var device: EzloDevice? = null
		devices.firstOrNull { it._id == deviceId }?.let {
			device = it
		}

		// Service and action both use the matched device's type, or "voi_control" when no device
		// in the list has that id.
		return HttpActionData(
				deviceId,
				device?.type ?: "voi_control",
				device?.type ?: "voi_control",
				cloudDeviceParams
		)
	}

	private fun buildArmedAction(arg: SetDeviceArmed, then: Then): HttpActionData {
		// Both fields must exist or the !! throws; a null flag value counts as disarmed, and the
		// state is sent as "1" or "0".
		val deviceId = then.fields.firstOrNull { it.name == arg.device }!!.value as String
		val isArmed = then.fields.firstOrNull { it.name == arg.deviceFlag }!!.value as Boolean? ?: false

		val armedParams = arrayListOf<ActionParam>().apply {
			add(ActionParam("Value", if (isArmed) "1" else "0"))
		}
		return HttpActionData(
				deviceId,
				"urn:micasaverde-com:serviceId:SecuritySensor1",
				"SetArmed",
				armedParams
		)
	}

	private fun buildHouseModeAction(then: Then, arg: SetHouseMode): HttpActionData {
		// No device id is set; a missing house mode field sends an empty Value, and service and
		// action share the SET_HOUSE_MODE method name.
		val value = then.fields.firstOrNull { it.name == arg.houseMode }?.value ?: ""
		return HttpActionData(
				service = HubScenesArgsMap.SET_HOUSE_MODE.methodName,
				action = HubScenesArgsMap.SET_HOUSE_MODE.methodName,
				arguments = listOf(ActionParam("Value", value.toString())))
	}

	/**
	 * Returns null when the item cannot be resolved or no dictionary entry matches the item name;
	 * the entry supplies the service and action.
	 */
	private fun buildSetItemAction(arg: SetItemValue, then: Then, devices: List<EzloDevice>): HttpActionData? {
		var action: HttpActionData? = null

		val foundItem = findItem(arg, then.fields, devices)
		if (foundItem == null) {
			return null
		}

		val dictionary = SceneDictionary.getDictionary().find { it.atomItemName == foundItem.item.name }
		timber.log.Timber.d("The scene dictionary was found: $dictionary")

		if (dictionary == null) return null
		val params = arrayListOf<ActionParam>()
		val value = then.fields.find { it.name == arg.value }?.value

		// Without a value field no Value param is added, but the item param below still is.
		if (value != null) {
			// For door locks only "secured" maps to "true"; any other value maps to "false".
			val param = ActionParam("Value",
					if (foundItem.device.category == ItemsNames.DOOR_LOCK_ITEM_NAME.itemName) {
						if (value.toString() == "secured") "true"
						else "false"
					} else {
						value.toString()
					})

			params.add(param)

			// HVAC devices get thermostat params; the current setpoint is passed only when the
			// item is the setpoint item and has a value.
			if (foundItem.device.category == "hvac") {
				val currentSetPoint = if (foundItem.item.name == ItemsNames.THERMOSTAT_SET_POINT_ITEM_NAME.itemName
						&& foundItem.item.value != null) foundItem.item.value.toString() else null

				params.addAll(buildParams(value.toString(), foundItem.item.valueType, currentSetPoint, dictionary.veraAction))
			}
		}

		// The item id is appended last, after any value params.
		params.add(ActionParam("item", foundItem.item._id))
		// Only the mode-program action on HVAC_UserOperatingMode1 gets an identifier; others leave
		// it unset.
		val identifier = if (dictionary.veraService == "urn:upnp-org:serviceId:HVAC_UserOperatingMode1"
				&& dictionary.veraAction == "SetPointModeProgram") ThermostatActions.SET_MODE_TARGET_ACTION else null
		action = HttpActionData(
				foundItem.device._id,
				dictionary.veraService,
				dictionary.veraAction,
				params
		)

		identifier?.let {
			action.identifier = identifier
		}


		return action
	}

	private fun buildAction(then: Then, devices: List<EzloDevice>): HttpActionData? {
		// Unrecognised arg types give null, so the scene action carries an empty action list.
		val action = when (val args = then.blockOptions.method.args) {
			is SendCloudAbstractCommand -> {
				buildCloudCommandAction(then, devices)
			}

			is SetItemValue -> {
				buildSetItemAction(args, then, devices)
			}

			is SetDeviceArmed -> {
				buildArmedAction(args, then)
			}

			is IncreaseDimmer -> {
				buildDimmerAction(then, devices, true)!!
			}

			is DecreaseDimmer -> {
				buildDimmerAction(then, devices, false)!!
			}

			is SetHouseMode -> {
				buildHouseModeAction(then, args)
			}

			else -> null
		}
		return action
	}

	fun findItem(args: ItemArgs, fields: List<SceneField>, devices: List<EzloDevice>): DeviceItem? {
		// The field named by args.item is matched against item ids; a missing field returns null,
		// while a non-String value throws.
		val targetDeviceId = fields.firstOrNull { it.name == args.item }?.value as String? ?: return null

		var foundItem: Item? = null
		var foundDevice: EzloDevice? = null

		// The first device holding an item with that id wins.
		for (device in devices) {
			val item = device.items.firstOrNull { it._id == targetDeviceId }
			if (item != null) {
				foundItem = item
				foundDevice = device
				break
			}
		}

		return if (foundItem != null && foundDevice != null) {
			DeviceItem(foundDevice, foundItem)
		} else {
			null
		}
	}

	@SuppressLint("UseSparseArrays")
	fun buildSceneActions(thens: List<Then>, devices: List<EzloDevice>): List<HttpSceneAction> {
		// groupBy keeps delays in first-seen order, and each group's actions are flattened in
		// input order.
		return thens.map { buildSceneAction(it, devices) }.groupBy { it.delay }.map { delayGroup ->
			val normalActions = delayGroup.value.fold(mutableListOf<HttpActionData>()) { action, sceneAction ->
				action.addAll(sceneAction.actions ?: listOf())
				action
			}

			// Within each device only the first Dimming1 action is considered.
			normalActions.groupBy { it.deviceId }.values.forEach { deviceActions ->
				// A dimmable light (a hub device DeviceMapper types DimmableLight:1) with a dimming
				// action also gets a matching SwitchPower action
				val dimAction = deviceActions.firstOrNull { it.service == "urn:upnp-org:serviceId:Dimming1" }
				if (dimAction != null
						&& devices.any { it._id == dimAction.deviceId && it.category == "dimmable_light"
								&& it.subcategory in listOf("dimmable_plugged", "dimmable_in_wall", "dimmable_bulb") }) {
					// Gives the copy its own map so the edits below leave the dimming action's
					// arguments unchanged.
					val action = dimAction.copy().apply {
						argumentsMap = HashMap(dimAction.argumentsMap)
					}

					// A level of "0" stays "0"; any other level becomes "99", so a dim to 40
					// yields a switch Value of 99.
					if (dimAction.argumentsMap["Value"] == "0") {
						action.argumentsMap["Value"] = "0"
					} else {
						action.argumentsMap["Value"] = "99"
					}

					action.service = "urn:upnp-org:serviceId:SwitchPower1"
					// The switch action goes to the end of the group's list, after all original
					// actions.
					normalActions.add(action)
				}
			}

			HttpSceneAction(delayGroup.key, normalActions)
		}
	}

	fun buildSceneAction(
			then: Then,
			devices: List<EzloDevice>
	): HttpSceneAction {

		// Holds at most one action, since each Then yields zero or one.
		val actions = arrayListOf<HttpActionData>()
		buildAction(then, devices)?.also {
			actions.add(it)
		}
		return HttpSceneAction(
				delay = then.delay.toSeconds(),
				actions = actions
		)
	}

	/**
	 * Pairs a found item with the device that owns it.
	 */
	data class DeviceItem(val device: EzloDevice, val item: Item)
}
