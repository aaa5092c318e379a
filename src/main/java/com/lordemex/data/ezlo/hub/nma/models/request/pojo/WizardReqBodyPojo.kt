/*
 * Defines the script names that hub requests use to include or exclude devices, enter learn mode,
 * reset or reconstruct the Z-Wave network, and set a device key or the authentication mode.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

const val INCLUDE_2GIG_DEVICE = "HUB:2gig/scripts/add_device"

const val SET_DEVICE_SPECIFIC_KEY = "HUB:zwave/scripts/set_device_specific_key"

/**
 * The four Z-Wave include and exclude names are relative .lua paths and lack the HUB: prefix that
 * the others carry.
 */
const val ZWAVE_START_INCLUDE = "zwave/scripts/start_include.lua"

const val ZWAVE_STOP_INCLUDE = "zwave/scripts/stop_include.lua"

const val ZWAVE_START_EXCLUDE = "zwave/scripts/start_exclude.lua"

const val ZWAVE_STOP_EXCLUDE = "zwave/scripts/stop_exclude.lua"

const val ZIGBEE_START_INCLUDE = "HUB:zigbee/scripts/start_include"

const val ZIGBEE_STOP_INCLUDE = "HUB:zigbee/scripts/stop_include"

const val RECONSTRUCT_ZWAVE_NETWORK = "HUB:zwave/scripts/reconstruct_network"

const val RESET_ZWAVE_NETWORK = "HUB:zwave/scripts/reset"

const val STOP_SECURITY_INCLUDE = "HUB:zwave/scripts/stop_security_include"

const val ZWAVE_START_LEARN = "HUB:zwave/scripts/start_learn"

const val SET_AUTHENTICATION_MODE = "HUB:zwave/scripts/set_authentication_mode"
