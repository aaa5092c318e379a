/*
 * Converts HTTP scene action groups into hub "then" blocks, one per action that can be mapped. For
 * each group, the delay in seconds becomes a Delay. The group's actions are then pruned per device
 * and matched to an EzloDevice by id. Each matched action is routed by its action name to a
 * builder. The builder returns a hub method plus its fields, which is wrapped as a Then sharing
 * the group's delay. Blocks keep group order, and within a group the device blocks come before the
 * single optional house-mode block.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene

import com.lordemex.data.ezlo.hub.nma.models.response.utils.NmaDeviceConstants
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertTo
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToBoolean
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.BlockOptions
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.Delay
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesMethod
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.Then
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.data.service.mios.ws.atom_device.Item

class SceneActionMapper {

    fun map(
        groups: List<HttpSceneAction>,
        devices: List<EzloDevice>
    ): List<Then> = ArrayList<Then>().apply {
        // Each group is mapped on its own, so every block of a group gets that group's delay, and
        // unmapped actions simply add nothing.
        groups.forEach { action ->
            addAll(
                mapActions(
                    delay = toDelay(action.delay),
                    actions = action.actions ?: arrayListOf(),
                    devices = devices
                )
            )
        }
    }

    /**
     * A zero delay yields no Delay at all; otherwise seconds are split into days, hours, minutes
     * and seconds, e.g. 90061 gives 1 day, 1 hour, 1 minute, 1 second.
     */
    private fun toDelay(value: Int): Delay? = if (value == 0) null else {
        val days = value / 86400
        val hours = (value % 86400) / 3600
        val minutes = ((value % 86400) % 3600) / 60
        val seconds = ((value % 86400) % 3600) % 60

        Delay(seconds, minutes, hours, days)
    }

    private fun mapActions(
        delay: Delay?,
        actions: List<HttpActionData>,
        devices: List<EzloDevice>
    ): List<Then> {
        // Pruning runs before both the device pass and the house-mode pass, so dropped actions are
        // excluded from both.
        val updatedActions = adjustActionList(actions)
        // Actions without a deviceId, or whose id matches no device, are dropped silently; the
        // house-mode block is taken from the first matching service regardless of deviceId, so at
        // most one is added per group.
        return updatedActions
            .filter { it.deviceId.orEmpty().isNotEmpty() }
            .mapNotNull { data ->
                findDevice(data, devices)?.let { buildThen(delay, data, it) }
            }
            .plus(
                updatedActions
                    .firstOrNull { it.service == HubScenesArgsMap.SET_HOUSE_MODE.methodName }
                    ?.let { buildHouseModeThen(delay, it) }
            )
            .filterNotNull()
    }

    private fun buildThen(
        delay: Delay?,
        data: HttpActionData,
        device: EzloDevice
    ): Then? {
        // Branches are checked in order, so "SetArmed" wins over a device type with the same name;
        // an action equal to the device's own type, or "voi_control", becomes a cloud command, and
        // anything else maps to nothing.
        val mapping = when (data.action.orEmpty()) {
            "SetArmed" -> buildArmedAction(data, device)
            in LOAD_LEVEL_ACTIONS -> buildSetValueAction(data, device)

            device.type,
            "voi_control" -> buildCloudCommand(data, device)

            else -> null
        }

        // A null mapping, such as a set-value action whose item was not found, produces no block.
        return mapping?.let {
            Then(
                blockOptions = BlockOptions(method = it.method),
                blockType = "then",
                fields = it.fields,
                delay = delay
            )
        }
    }

    private fun buildHouseModeThen(delay: Delay?, data: HttpActionData): Then {
        val mapping: MappingAction = buildHouseModeAction(data)
        return Then(
            blockOptions = BlockOptions(method = mapping.method),
            blockType = "then",
            fields = mapping.fields,
            delay = delay
        )
    }

    private fun buildCloudCommand(data: HttpActionData, device: EzloDevice): MappingAction {
        val method = HubScenesMethod(
            name = HubScenesArgsMap.SEND_CLOUD_ABSTRACT_COMMAND.methodName,
            args = HubScenesArgs.SendCloudAbstractCommand()
        )

        // The device id is sent as the abstract, and the raw arguments map is passed through
        // unchanged as the command parameters.
        val fields = listOf(
            SceneField(
                name = "abstract",
                type = "string",
                value = device._id
            ),
            SceneField(
                name = "capability",
                type = "string",
                value = "text_command"
            ),
            SceneField(
                name = "command",
                type = "string",
                value = "send"
            ),
            SceneField(
                name = "parameters",
                type = "object",
                value = data.argumentsMap
            )
        )

        return MappingAction(method, fields)
    }

    private fun buildArmedAction(data: HttpActionData, device: EzloDevice): MappingAction {
        val method = HubScenesMethod(
            name = HubScenesArgsMap.SET_DEVICE_ARMED.methodName,
            args = HubScenesArgs.SetDeviceArmed()
        )

        // A missing "Value" argument arms nothing: the flag falls back to false.
        val fields = listOf(
            SceneField(
                name = "device",
                type = "device",
                value = device._id
            ),
            SceneField(
                name = "deviceFlag",
                type = "bool",
                value = data.argumentsMap["Value"].let { value ->
                    if (value != null) value.convertToBoolean() else false
                }
            )
        )

        return MappingAction(method, fields)
    }

    private fun buildHouseModeAction(data: HttpActionData): MappingAction {
        val houseModeArgs = HubScenesArgs.SetHouseMode()
        val method = HubScenesMethod(
            name = HubScenesArgsMap.SET_HOUSE_MODE.methodName,
            args = houseModeArgs
        )

        // The field name comes from the SetHouseMode args rather than a literal, and a missing
        // "Value" falls back to the HOME mode.
        val fields = listOf(
            SceneField(
                name = houseModeArgs.houseMode,
                type = "houseModeId",
                value = data.argumentsMap["Value"] ?: HouseMode.ModeType.HOME.value
            )
        )

        return MappingAction(method, fields)
    }

    private fun buildSetValueAction(data: HttpActionData, device: EzloDevice): MappingAction? {
        val item = findItem(data, device)

        // Logs the lookup result, including null, before deciding whether a block can be built.
        timber.log.Timber.d("Item for SetValueItem method found: $item")

        // Without an item there is no method to build, and the action is dropped.
        return item?.let {
            val itemValueType = it.valueType

            val method = HubScenesMethod(
                name = HubScenesArgsMap.SET_ITEM_VALUE.methodName,
                args = HubScenesArgs.SetItemValue()
            )

            val fields = listOf(
                SceneField(
                    name = "item",
                    type = "item",
                    value = it._id
                ),
                SceneField(
                    name = "value",
                    type = itemValueType,
                    value = run {
                        // Door locks translate the raw "Value" through DOOR_LOCK_COMMANDS with
                        // "unsecured" as the fallback; other devices convert it to the item's
                        // value type using the service, or send "0" when "Value" is absent.
                        if (device.category == ItemsNames.DOOR_LOCK_ITEM_NAME.itemName) {
                            NmaDeviceConstants.DOOR_LOCK_COMMANDS[data.argumentsMap?.get("Value")] ?: "unsecured"
                        } else {
                            data.argumentsMap?.get("Value")?.let { value ->
                                value.convertTo(
                                    itemValueType,
                                    data.service
                                )
                            } ?: "0"
                        }
                    }
                )
            )

            MappingAction(method, fields)
        }
    }

    /**
     * Returns the first device whose _id equals the action's deviceId, or null when none does.
     */
    private fun findDevice(data: HttpActionData?, devices: List<EzloDevice>): EzloDevice? =
        devices.firstOrNull { it._id == (data?.deviceId ?: false) }


    private fun findItem(data: HttpActionData, device: EzloDevice): Item? {
        val items = device.items
        if (items.isNullOrEmpty()) {
            timber.log.Timber.d("Device item can't be found, item list is empty")
            return null
        }

        // A device with one item needs no choice; otherwise an explicit "item" argument selects by
        // item id, and that lookup can still come back null.
        val item = when {
            items.size == 1 -> items[0]
            data.argumentsMap.containsKey("item") -> run {
                val item = data.argumentsMap["item"]
                items.firstOrNull { it._id == item }
            }

            else -> null
        }

        // When the direct choice fails, the first item whose name appears in SceneDictionary is
        // used, or null if none does.
        return item ?: items.firstOrNull { item -> SceneDictionary.getDictionary().any { it.atomItemName == item.name } }
    }

    // Per device: drops the switch action when a dimming action is present,
    // and the setpoint action when the thermostat mode is set to off.
    private fun adjustActionList(actions: List<HttpActionData>): MutableList<HttpActionData> {
        // Removals go to this copy while groups are built from the original list, so iteration is
        // never disturbed.
        val mutableActions = actions.toMutableList()

        // Actions are grouped by deviceId, so actions without an id share a single group.
        actions.groupBy { it.deviceId }
            .forEach {
                val group = it.value
                if (group.any { it.service == "urn:upnp-org:serviceId:Dimming1" }) {
                    if (group.any { it.service == "urn:upnp-org:serviceId:SwitchPower1" }) {
                        // Only the first SwitchPower1 action of the device is removed.
                        mutableActions.remove(group.first { it.service == "urn:upnp-org:serviceId:SwitchPower1" })
                    }
                }

                val operationModeAction =
                    group.firstOrNull { it.service == "urn:upnp-org:serviceId:HVAC_UserOperatingMode1" }
                if (operationModeAction != null) {
                    val value = operationModeAction.argumentsMap["Value"]

                    // Matches any value containing "off" as a substring; a missing value leaves
                    // the setpoint in place.
                    if (value?.contains("off") == true) {
                        // firstOrNull may give null here, in which case remove changes nothing.
                        mutableActions.remove(group.firstOrNull { it.service == "urn:upnp-org:serviceId:TemperatureSetpoint1" })
                    }
                }
            }

        return mutableActions
    }

    /**
     * Pairs a hub method with its fields before buildThen or buildHouseModeThen wraps them into a
     * Then.
     */
    private data class MappingAction(
        val method: HubScenesMethod,
        val fields: List<SceneField>
    )

    companion object {
        /**
         * Action names handled by setting an item value on the device rather than by a
         * device-level command.
         */
        private val LOAD_LEVEL_ACTIONS = listOf(
            "SetTarget",
            "SetLoadLevelTarget",
            "SetPointModeProgram",
            "SetCurrentSetpoint",
            "SetColorRGB"
        )
    }
}
