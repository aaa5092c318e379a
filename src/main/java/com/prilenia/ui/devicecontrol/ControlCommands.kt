package com.prilenia.ui.devicecontrol

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem
import com.lordemex.data.service.mios.ws.atom_device.Item
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ServiceIds
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.SceneDictionary

/**
 * Commands of hub device controls, in the form the hub device repository sends: an "item"
 * parameter with the item id, "Value" with the value to set and "ValueType" with the item's value
 * type; the action is the one a scene names for the item (SceneDictionary). A command without an "item" parameter arms or disarms the device itself.
 */
class ControlCommands {
    companion object {
        /**
         * stopItemId, when given, is carried as a "StopItem" parameter so a movement started by the
         * command can be stopped through that item.
         */
        fun setValueCommand(item: Item, value: String, stopItemId: String?): ControlStateCommand {
            val parameters = arrayListOf(
                ControlStateCommandParametersItem("item", item._id),
                ControlStateCommandParametersItem("Value", value)
            )
            item.valueType?.let { parameters.add(ControlStateCommandParametersItem("ValueType", it)) }
            stopItemId?.let { parameters.add(ControlStateCommandParametersItem("StopItem", it)) }
            return ControlStateCommand.Builder()
                .setService(serviceOf(item))
                .setAction(SceneDictionary.getDictionary().firstOrNull { it.atomItemName == item.name }?.veraAction ?: "SetValue")
                .setParameters(parameters)
                .build()
        }

        /**
         * Starts at the item's current level; the slider replaces the value when moved.
         */
        fun dimmerLevelCommand(item: Item) = setValueCommand(item, item.value?.toString() ?: "0", null)

        fun colorCommand(item: Item) = setValueCommand(item, item.value?.toString() ?: "", null)

        fun thermostatModeCommand(item: Item, mode: String?) = setValueCommand(item, mode ?: "", null)

        fun setPointCommand(item: Item) = setValueCommand(item, item.value?.toString() ?: "", null)

        /**
         * Arm and disarm of a security sensor.
         */
        fun categoryFour(): List<ControlStateCommand> = listOf(armCommand("true"), armCommand("false"))

        fun forSwitch(item: Item?): List<ControlStateCommand> = onOff(item, "true", "false")

        /**
         * A dimmer turned on goes to full level (99) and off to 0.
         */
        fun forDimmer(item: Item?): List<ControlStateCommand> = onOff(item, "99", "0")

        fun forAlternateSwitch(item: Item?): List<ControlStateCommand> = onOff(item, "true", "false")

        /**
         * "true" locks and "false" unlocks; the repository turns them into the hub's lock tokens.
         */
        fun forDoorLock(item: Item?): List<ControlStateCommand> = onOff(item, "true", "false")

        fun forBarrier(item: Item?): List<ControlStateCommand> = onOff(item, "barrier_closed", "barrier_opened")

        /**
         * No item gives no commands.
         */
        private fun onOff(item: Item?, on: String, off: String): List<ControlStateCommand> =
            if (item == null) emptyList() else listOf(setValueCommand(item, on, null), setValueCommand(item, off, null))

        private fun armCommand(armed: String) = ControlStateCommand.Builder()
            .setService(ServiceIds.SECURITY_SENSOR)
            .setAction("SetArmed")
            .setParameters(listOf(ControlStateCommandParametersItem("Value", armed)))
            .build()

        private fun serviceOf(item: Item): String? = when {
            item.name.startsWith("dimmer") || item.name == "shutter_command" -> ServiceIds.DIMMING
            item.name == "switch" -> ServiceIds.SWITCH_POWER
            item.name == "door_lock" -> ServiceIds.DOOR_LOCK
            item.name == "rgbcolor" -> ServiceIds.COLOR
            item.name == "thermostat_mode" -> ServiceIds.OPERATING_MODE
            item.name.startsWith("thermostat_setpoint") -> ServiceIds.SET_POINT
            else -> null
        }
    }
}
