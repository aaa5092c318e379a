/*
 * Reads device info values by matching a case-insensitive key prefix, here for manufacturer and
 * model.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice

fun EzloDevice.getManufacturer(): String = getInfoFieldValue("manufacturer", "vendor")

fun EzloDevice.getModel(): String = getInfoFieldValue("model")

fun EzloDevice.getInfoFieldValue(vararg infoFieldNames: String): String {
    // Takes the first info key that starts with any given name, ignoring case; e.g.
    // "Manufacturer_name" matches "manufacturer".
    val infoFieldName = info?.keys?.find { infoKey ->
        infoFieldNames.find { infoKey.startsWith(it, true) } != null
    }

    return if (infoFieldName != null) info?.getValue(infoFieldName) ?: "" else ""
}
