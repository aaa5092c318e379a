/*
 * Holds only a response id and carries no other data.
 */
package com.lordemex.data.ezlo.models

data class ControllerResponse(
    val id: String,
)
