/*
 * Extension getters that pick an EzloDevice's items by name. Most search only the list from
 * getVisibleItems and return the first exact name match, or null. The shutter command getter and
 * the heating and cooling set point getters search every item, hidden ones included. A few getters
 * return all matches as a new list instead.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice
import com.lordemex.data.service.mios.ws.atom_device.Item

fun EzloDevice.getBarrierState() =
    getVisibleItems().find { it.name == ItemsNames.BARRIER_STATE.itemName }

fun EzloDevice.getBatteryItem() =
    getVisibleItems().find { it.name == ItemsNames.BATTERY_ITEM_NAME.itemName }

fun EzloDevice.getDimmerDownItem() =
    getVisibleItems().find { it.name == ItemsNames.DIMMER_DOWN_ITEM_NAME.itemName }

fun EzloDevice.getDimmerItem() =
    getVisibleItems().find { it.name == ItemsNames.DIMMER_ITEM_NAME.itemName }

fun EzloDevice.getDimmerStopItem() =
    getVisibleItems().find { it.name == ItemsNames.DIMMER_STOP_ITEM_NAME.itemName }

fun EzloDevice.getDimmerUpItem() =
    getVisibleItems().find { it.name == ItemsNames.DIMMER_UP_ITEM_NAME.itemName }

fun EzloDevice.getDoorLockItem() =
    getVisibleItems().find { it.name == ItemsNames.DOOR_LOCK_ITEM_NAME.itemName }

/**
 * Collects every visible item whose name contains either electric meter name as a substring rather
 * than equalling it. Items keep their order, and the list is empty when none match.
 */
fun EzloDevice.getElectricMeterItems(): MutableList<Item> {
    val items = mutableListOf<Item>()

    getVisibleItems().forEach {
        if (it.name.contains(ItemsNames.ELECTRIC_METER_ITEMS_NAME.itemName) ||
            it.name.contains(ItemsNames.ELECTRIC_METER_POWER.itemName)
        ) {
            items.add(it)
        }
    }

    return items
}

fun EzloDevice.getHumidityItem() =
    getVisibleItems().find { it.name == ItemsNames.HUMIDITY_ITEM_NAME.itemName }

fun EzloDevice.getLightItem() =
    getVisibleItems().find { it.name == ItemsNames.LIGHT_ITEM_NAME.itemName }

fun EzloDevice.getMotionItem() =
    getVisibleItems().find { it.name == ItemsNames.MOTION_ITEM_NAME.itemName }

fun EzloDevice.getRGBColourItem() =
    getVisibleItems().find { it.name == ItemsNames.RGB_COLOR_ITEM_NAME.itemName }

fun EzloDevice.getSensorItem() =
    getVisibleItems().find { it.name == ItemsNames.SENSOR_ITEM_NAME.itemName }

/**
 * Searches all items, so a hidden shutter command item is still found.
 */
fun EzloDevice.getShutterCommandItem(): Item? =
    items.find { it.name == ItemsNames.SHUTTER_COMMAND_NAME.itemName }

fun EzloDevice.getSwitchItem() =
    getVisibleItems().find { it.name == ItemsNames.SWITCH_ITEM_NAME.itemName }

fun EzloDevice.getTempItem() =
    getVisibleItems().find { it.name == ItemsNames.TEMPERATURE_ITEM_NAME.itemName }

/**
 * Like the heating getter below, this ignores the show flag and searches every item.
 */
fun EzloDevice.getThermostatCoolingSetPointItem() =
    items.find { it.name == ItemsNames.THERMOSTAT_COOLING_SET_POINT_ITEM_NAME.itemName }

fun EzloDevice.getThermostatHeatingSetPointItem() =
    items.find { it.name == ItemsNames.THERMOSTAT_HEATING_SET_POINT_ITEM_NAME.itemName }

/**
 * Returns all visible items with the mode name, not only the first; the list is empty when there
 * are none.
 */
fun EzloDevice.getThermostatModeItem(): MutableList<Item> {
    val items = mutableListOf<Item>()

    getVisibleItems().forEach {
        if (it.name == ItemsNames.THERMOSTAT_MODE_ITEM_NAME.itemName) {
            items.add(it)
        }
    }

    return items
}

/**
 * Returns only the first visible set point item; getThermostatSetPointItems gathers all of them.
 */
fun EzloDevice.getThermostatSetPointItem() =
    getVisibleItems().find { it.name == ItemsNames.THERMOSTAT_SET_POINT_ITEM_NAME.itemName }

//Находятся сами сетпоинты
fun EzloDevice.getThermostatSetPointItems(): MutableList<Item> {
    val items = mutableListOf<Item>()

    getVisibleItems().forEach {
        if (it.name == ItemsNames.THERMOSTAT_SET_POINT_ITEM_NAME.itemName) {
            items.add(it)
        }
    }

    return items
}

fun EzloDevice.getUVItem() =
    getVisibleItems().find { it.name == ItemsNames.UV_ITEM_NAME.itemName }

/**
 * An item whose show flag is null counts as visible, so only show == false hides it.
 */
fun EzloDevice.getVisibleItems(): List<Item> = items.filter { it.show ?: true }
