/*
 * Holds the pin codes of one device together with its device and item ids and a user code
 * restriction, all mutable and starting as null or empty.
 */
package com.lordemex.domain.useCases.controllers.device.models

import com.lordemex.data.models.devices.pincodes.PinCode

import java.util.ArrayList

class PinCodeList {
    var deviceId: String? = null
    var itemId: String? = null
    var userCodeRestriction: String = ""

    var pinCodeList: List<PinCode> = ArrayList()
}
