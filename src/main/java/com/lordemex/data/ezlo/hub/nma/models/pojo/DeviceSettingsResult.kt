/*
 * Wraps a list of device settings as a result.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class DeviceSettingsResult(
    val settings: List<DeviceSetting>,
) : IResult
