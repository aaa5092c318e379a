/*
 * Gathers the string constants that scene-field code compares field names and values against.
 * Every member is a compile-time const, so each use site inlines the literal, and a changed value
 * reaches callers only when they are recompiled.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events

object SceneFieldValue
{
    const val ValueTime                 = "time"

    const val NameIsInterval            = "isInterval"

    const val Value24Hours              = "24_hours_time"

    // Value24HoursTimeArray, ValueIntervalArray and ValueIntArray are distinct strings from their
    // single-value forms, so an equality check against the single form does not match the array
    // form.
    const val Value24HoursTimeArray     = "24_hours_time_array"

    const val ValueHmsInterval          = "hms_interval"

    const val ValueInterval             = "interval"

    const val ValueIntervalArray        = "interval_array"

    const val ValueDeviceFlag           = "deviceFlag"

    const val ValueDevice               = "device"

    const val ValueDirection            = "direction"

    const val ValueAcceleration         = "acceleration"

    const val ValueVelocity             = "velocity"

    const val ValuePressure             = "pressure"

    const val ValueTemperature          = "temperature"

    const val ValueIlluminance          = "illuminance"

    const val ValueMoisture             = "moisture"

    const val ValueEnergy               = "energy"

    const val ValueSubstanceAmount      = "substance_amount"

    const val ValuePower                = "power"

    const val ValueFloat                = "float"

    const val ValueRgb                  = "rgb"

    const val ValueInt                  = "int"

    const val ValueIntArray             = "int_array"

    const val ValueParameters           = "parameters"

    const val ValueReturn               = "return"

    const val ValueString               = "string"

    const val ValueToken                = "token"

    const val ValueOption               = "option"

    // SceneField.isItem compares a field's name, not its type, against this value.
    const val ValueItem                 = "item"

    const val ValueType                 = "type"

    const val ValueCameraStream         = "cameraStream"

    const val ValueEmpty                = ""

    // ValueAbstract and AbstractCommand hold the same string, so a comparison cannot tell which of
    // the two a value matched.
    const val ValueAbstract             = "abstract"

    const val AbstractCommand           = "abstract"

    const val DEFAULT_CAPABILITY        = "text_command"

    const val DEFAULT_SEND_COMMAND      = "send"

    const val REMOVE_CAPABILITY         = "remove_command"

    const val REMOVE_COMMAND            = "remove"

    const val ValueCommand              = "command"

    const val ValueBool                 = "bool"

    const val ValueHouseModeId          = "houseModeId"

    const val ValueUserCode             = "userCode"

    const val ValueCapability           = "capability"

    const val ValueBlock                = "block"

    const val ValueBlocks               = "blocks"

    const val ValueObject     = "object"
}
