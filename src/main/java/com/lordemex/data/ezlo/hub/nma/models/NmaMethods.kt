/*
 * Holds the method name strings for hub, relay and local requests as compile-time constants, so
 * callers share one name instead of repeating a literal. Most hub names are dotted paths starting
 * with hub., grouped by area such as scenes, modes, rooms and devices. The nested object gathers
 * the Z-Wave provisioning names, and the relay and local login names follow it.
 */
package com.lordemex.data.ezlo.hub.nma.models

object NmaMethods {

    //----------------------------------------------
    // Hub Methods
    //----------------------------------------------

    const val GET_HUB_INFO = "hub.info.get"
    const val GET_DEVICES = "hub.devices.list"
    const val GET_ITEMS = "hub.items.list"
    const val SET_ITEM_VALUE = "hub.item.value.set"
    /**
     * Unlike its neighbours this value is a bare camelCase word with no hub. prefix, so it does
     * not follow the dotted pattern.
     */
    const val SET_ITEM_SHOW = "setItemShow"
    const val GET_SCENE_BLOCKS = "hub.scenes.blocks.list"
    const val SCENES_LIST = "hub.scenes.list"
    const val ENABLE_SCENE = "hub.scenes.enabled.set"
    const val SCENES_RUN = "hub.scenes.run"
    const val SCENES_GET = "hub.scenes.get"
    const val SCENES_CREATE = "hub.scenes.create"
    const val SCENES_EDIT = "hub.scenes.edit"
    const val SCENES_DELETE = "hub.scenes.delete"
    const val GET_FAVORITES = "hub.favorite.list"
    const val SET_FAVORITE = "hub.favorite.set"
    const val FIRMWARE_UPDATE_PLAN = "hub.software.update.plan"
    const val FIRMWARE_EXECUTE_UPDATE = "hub.software.update.execute"
    const val HUB_RESET = "hub.reset"
    const val GET_TRIGGER_CAPABLE_DEVICES = "hub.scenes.trigger.devices.list"
    const val GET_SCENE_CONTROLLER_ACTIONS = "hub.scenes.buttons.actions.list"
    const val SET_SCENE_CONTROLLER_ACTIONS = "hub.scenes.buttons.actions.set"
    const val MODES_GET = "hub.modes.get"
    const val MODES_SWITCH = "hub.modes.switch"
    const val MODES_CANCEL_SWITCH = "hub.modes.cancel_switch"
    const val MODES_SWITCH_TO_DELAY = "hub.modes.switch_to_delay.set"
    const val MODES_DELAY_NOTIFIED_USER = "hub.modes.alarm_delay.set"
    const val MODES_ADD_ALARM= "hub.modes.alarms_off.add"
    const val MODES_REMOVE_ALARM= "hub.modes.alarms_off.remove"
    const val MODES_DEFAULT_DISARMED_DEVICE = "hub.modes.disarmed_default.set"
    const val MODES_NOTIFIED_ALL_USERS = "hub.modes.notifications.notify_all.set"
    const val MODES_SET_NOTIFIED_USERS = "hub.modes.notifications.set"
    /**
     * Holds the same string as MODES_SET_NOTIFIED_USERS, so either name sends the same method.
     */
    const val MODES_SET_USER_TO_BE_NOTIFIED = "hub.modes.notifications.set"
    const val MODES_REMOVE_DEVICE_DISARMED = "hub.modes.disarmed_devices.remove"
    const val MODES_ADD_DEVICE_DISARMED = "hub.modes.disarmed_devices.add"
    const val TIMEZONE_GET = "hub.time.location.get"
    const val LIST_ROOMS = "hub.room.list"
    const val CREATE_ROOM = "hub.room.create"
    const val SET_ROOM_NAME = "hub.room.name.set"
    const val DELETE_ROOM = "hub.room.delete"
    const val PLACE_DEVICE = "hub.device.room.set"
    const val GET_DEVICE_SETTINGS = "hub.device.settings.list"
    const val SET_DEVICE_SETTING_VALUE = "hub.device.setting.value.set"
    const val SET_DEVICE_SETTING_DICTIONARY_VALUE = "hub.device.setting.dictionary.value.set"
    const val RESET_DEVICE_SETTING = "hub.device.setting.reset"
    const val RENAME_DEVICE = "hub.device.name.set"
    const val SET_ARMED_SENSOR = "hub.device.armed.set"
    const val DELETE_DEVICE = "hub.device.force_remove"
    const val GET_GATEWAYS_LIST =  "hub.gateways.list"
    /**
     * The three PIN code names map to the generic item dictionary value methods: remove, add and
     * set.
     */
    const val REMOVE_PIN_CODE = "hub.item.dictionary.value.remove"
    const val ADD_NEW_PIN_CODE = "hub.item.dictionary.value.add"
    const val EDIT_PIN_CODE = "hub.item.dictionary.value.set"
    /**
     * Uses the extensions. prefix rather than hub.
     */
    const val RUN_PLUGIN_SCRIPT = "extensions.plugin.run"
    const val UPDATE_FIRMWARE = "hub.firmware.update"
    const val SET_LOCATION = "hub.coordinates.set"
    /**
     * Uses the nma. prefix, while TIMEZONE_GET reads from the hub. namespace.
     */
    const val TIMEZONE_SET = "nma.timezones.set"
    const val TIMEZONES_GET_LIST = "nma.timezones.detailed.list"

  /**
   * Reached as NmaMethods.ZwaveSmartStart.X; all four names share one provisioning prefix, and the
   * update name maps to the set verb.
   */
  object ZwaveSmartStart{
    const val LIST_PROVISIONING = "hub.addons.zwave.nodes.provisioning.list"
    const val ADD_PROVISIONING = "hub.addons.zwave.nodes.provisioning.add"
    const val UPDATE_PROVISIONING = "hub.addons.zwave.nodes.provisioning.set"
    const val REMOVE_PROVISIONING = "hub.addons.zwave.nodes.provisioning.remove"
  }

  //----------------------------------------------
  // Relay Methods
  //----------------------------------------------
  const val LOGIN_USER_MIOS_RELAY = "loginUserMios"
  /**
   * Relay names are bare words with no dotted prefix.
   */
  const val REGISTER_CONTROLLER_RELAY = "register"
  const val UNREGISTER_CONTROLLER_RELAY = "unregister"


  // Local Methods
  const val REGISTER_CONTROLLER_LOCAL = "hub.offline.login.ui"

}
