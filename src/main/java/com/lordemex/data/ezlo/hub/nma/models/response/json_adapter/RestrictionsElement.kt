/*
 * Pairs an id with its RestrictionsElementValue, making one keyed restrictions entry.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

data class RestrictionsElement(
    val id: String,
    val restrictionsElementValue: RestrictionsElementValue
)
