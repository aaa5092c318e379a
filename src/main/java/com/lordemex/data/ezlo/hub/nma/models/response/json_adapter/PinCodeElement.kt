/*
 * Pairs an id with its PinCodeElementValue, making one keyed pin-code entry.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

data class PinCodeElement(
    val id: String,
    val pinCodeElementValue: PinCodeElementValue
)
