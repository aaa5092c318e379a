/*
 * Mutable holder for one device item's pin codes and restriction.
 */
package com.lordemex.data.models.devices.pincodes

class PinCodeList {
    var deviceId: String? = null
    var itemId: String? = null
    var pinCodeList: List<PinCode> = mutableListOf()
    var userCodeRestriction: String = ""
}
