/*
 * Service id strings that the preset specs pass as ControlSpec.service, each written in the UPnP
 * urn:…:serviceId:Name form.
 */
package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * The service ids hub devices are shown under once mapped to controller devices.
 */
object ServiceIds {
    const val SWITCH_POWER = "urn:upnp-org:serviceId:SwitchPower1"
    const val DIMMING = "urn:upnp-org:serviceId:Dimming1"
    const val DOOR_LOCK = "urn:micasaverde-com:serviceId:DoorLock1"
    const val SECURITY_SENSOR = "urn:micasaverde-com:serviceId:SecuritySensor1"
    const val BARRIER = "urn:micasaverde-com:serviceId:BarrierOperator1"
    const val COLOR = "urn:micasaverde-com:serviceId:Color1"
    const val TEMPERATURE_SENSOR = "urn:upnp-org:serviceId:TemperatureSensor1"
    const val HUMIDITY_SENSOR = "urn:micasaverde-com:serviceId:HumiditySensor1"
    /**
     * UvPresets reads this id too; no separate UV service id exists here.
     */
    const val LIGHT_SENSOR = "urn:micasaverde-com:serviceId:LightSensor1"
    const val OPERATING_MODE = "urn:upnp-org:serviceId:HVAC_UserOperatingMode1"
    const val SET_POINT = "urn:upnp-org:serviceId:TemperatureSetpoint1"
    /**
     * The cool and heat ids are the plain set point id with a suffix, so both begin with the text
     * of SET_POINT.
     */
    const val SET_POINT_COOL = "urn:upnp-org:serviceId:TemperatureSetpoint1_Cool"
    const val SET_POINT_HEAT = "urn:upnp-org:serviceId:TemperatureSetpoint1_Heat"
}
