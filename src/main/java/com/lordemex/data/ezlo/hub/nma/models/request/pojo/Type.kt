/*
 * Serializable triple of generic, specific and icon integers, used as a provisioning type.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import java.io.Serializable

data class Type(
    val generic: Int,
    val specific: Int,
    val icon: Int
) : Serializable
