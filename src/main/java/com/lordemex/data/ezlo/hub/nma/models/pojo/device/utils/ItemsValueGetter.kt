package com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice
import com.lordemex.data.service.mios.ws.atom_device.Item

/**
 * Method to obtain the list of thermostat modes for a given device.
 *
 * @return a [[List]] of thermostat modes or null
 */
fun EzloDevice.getAvailableThermostatModes(): List<String>?{
    // Only the first thermostat mode item is read. A null or empty list, or a null first entry,
    // gives null.
    val thermostatMode = getThermostatModeItem()
    if(thermostatMode.isNullOrEmpty() || !thermostatMode[0].isNotNull()){
        return null
    }
    return thermostatMode[0].enum
}

/**
 * Obtain the battery value if it is not null and device is working.
 *
 * @return an [[Integer]] value of battery or null
 */
fun EzloDevice.getBatteryValue(): Int? {
    // An offline device that has a battery item reports 0 instead of null. A working device
    // returns the parsed value, or null when it has no battery item or value.
    if (!isDeviceWorking && getBatteryItem().isNotNull()) {
        return 0
    } else if (isDeviceWorking) {
        val battery = getBatteryItem()
        return battery?.value?.convertToInteger()
    }
    return null
}

/**
 * Obtain the dimmer value of device if it is working and dimmer item is not null
 *
 * @return an [[Integer]] value of dimmer or null
 */
fun EzloDevice.getDimmerValue(): Int? {
    // An offline device with a dimmer item gives -1. A working device gives the parsed level, or
    // null.
    if (!isDeviceWorking && getDimmerItem().isNotNull()) {
        return -1
    } else if (isDeviceWorking) {
        val dimmer = getDimmerItem()
        return dimmer?.value?.convertToInteger()
    }
    return null
}
/**
 * Obtain the door lock value if it is working and is not null
 *
 * @return an [[Integer]] value of door or null
 */
fun EzloDevice.getDoorLockValue():Int? {
    // As with the dimmer, an offline device with a door lock item gives -1.
    if (!isDeviceWorking && getDoorLockItem().isNotNull()) {
        return -1
    } else if (isDeviceWorking) {
        val doorLock = getDoorLockItem()
        return doorLock?.value?.convertToInteger()
    }
    return null
}
/**
 * Obtain the humidity value if device is working and is not null
 *
 * @return an [[Float]] value of humidity or null
 */
fun EzloDevice.getHumidityValue(): Float? {
    // Unlike battery and dimmer, an offline device with a humidity item still gives null.
    if ((!isDeviceWorking) && getHumidityItem().isNotNull()) {
        return null
    } else if (isDeviceWorking) {
        val humidity = getHumidityItem()

        return humidity?.value?.convertToFloat()
    }
    return null
}

/**
 * Obtain the device light value if it is working and is not null
 *
 * @return an [[Float]] value of light or null
 */
fun EzloDevice.getLightValue(): Float? {
    if (!isDeviceWorking && getLightItem().isNotNull()) {
        return null
    } else if (isDeviceWorking) {
        val light = getLightItem()
        return light?.value?.convertToFloat()
    }
    return null
}

/**
 * Obtain the device motion value if it is working and is not null
 *
 * @return an [[Integer]] value of motion or null
 */
fun EzloDevice.getMotionTrippedValue(): Int? {
    // Returns -1 whenever the device is not working, even if it has no motion item.
    if (!isDeviceWorking) {
        return -1
    } else if (isDeviceWorking) {
        val motion = getMotionItem()

        return motion?.value?.convertToInteger()
    }
    return null
}


fun EzloDevice.getMotionValue():Int? {
    // Reads armed, not an item value, and gives -1 when the device is not working.
    return if(!isDeviceWorking) -1
    else if(isDeviceWorking) armed.convertToInteger()
    else null
}

fun EzloDevice.getSensorValue(): String? {
    // The sensor item only decides whether a value exists. The text returned is armed, not the
    // item's value.
    return if(getSensorItem().isNotNull()) armed.toString() else null
}

/**
 * Obtain the switch value if it is working and is not null
 *
 * @return a [[String]] value of switch true or false
 */
fun EzloDevice.getSwitchValue():String? {
    // An offline device with a switch item reads as "false".
    if (!isDeviceWorking && getSwitchItem().isNotNull()) {
        return "false"
    } else if (isDeviceWorking) {
        val switch = getSwitchItem()
        return switch?.value?.toString()
    }
   return null
}

/**
 * Obtain the temperature value if it is set to working
 *
 * @return an [[Float]] value or null
 */
fun EzloDevice.getTempValue(): Float? {
    if (!isDeviceWorking && getTempItem().isNotNull()) {
        return null
    } else if (isDeviceWorking) {
        val temp = getTempItem()
        return temp?.value?.convertToFloat()
    }
    return null
}

/**
 * Obtain the thermostat current set point value
 *
 * @return an [[Float]] value of thermostat current set point value
 */
fun EzloDevice.getThermostatCurrentSetPointValue(): Float {
    val thermostatSetPoint = getThermostatSetPointItem()
    // Never returns null. A missing item or a missing value gives -1f.
    return if (thermostatSetPoint == null || thermostatSetPoint.value == null) {
        -1f
    } else thermostatSetPoint.value!!.convertToFloat()
}

/**
 * Obtain the thermostat mode value of device if it is not null
 *
 * @return a [[String]] value of thermostat mode value
 */
fun EzloDevice.getThermostatModeValue(): String? {
    val thermostatMode = getThermostatModeItem()
    if(thermostatMode.isNullOrEmpty() || !thermostatMode[0].isNotNull()) return null
        return thermostatMode[0].value.toString()
}

/**
 * Obtain the ultraviolet value of device if the working and is not null
 *
 * @return an [[Integer]] value of ultraviolet or null
 */
fun EzloDevice.getUVValue(): Int? {
    // An offline device with a UV item gives -1, matching dimmer and door lock.
    if (!isDeviceWorking && getUVItem().isNotNull()) {
        return -1
    } else if (isDeviceWorking) {
        val ultraViolet = getUVItem()
        return ultraViolet?.value?.convertToInteger()
    }
    return null
}
