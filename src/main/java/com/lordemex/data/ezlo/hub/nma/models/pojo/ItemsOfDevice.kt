/*
 * Wraps a device's item list as an IResult, empty until items are assigned.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.lordemex.data.service.mios.ws.atom_device.Item

data class ItemsOfDevice(
    var items: List<Item> = emptyList()
) : IResult
