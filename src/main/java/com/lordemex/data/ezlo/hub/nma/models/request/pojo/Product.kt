/*
 * Immutable value of five integer product fields, compared and hashed field by field.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import java.io.Serializable

data class Product(
    val manufacturer: Int,
    val type: Int,
    val id: Int,
    val version: Int,
    val subVersion: Int
) :
    Serializable
