/*
 * Carries a device list as a result, empty by default.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class DevicesOfEzlo(
    var devices: List<Device> = listOf(),
) : IResult
