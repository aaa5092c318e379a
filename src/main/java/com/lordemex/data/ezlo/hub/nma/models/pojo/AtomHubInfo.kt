/*
 * Groups a hub's descriptive string fields with nested Build, Location and Battery values, marked
 * as a result and Serializable.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import java.io.Serializable

data class AtomHubInfo(
    val model: String,
    val firmware: String,
    val architecture: String,
    val kernel: String,
    val hardware: String,
    val serial: String,
    val build: Build,
    val uptime: String,
    val localtime: String,
    val location: Location?,
    val battery: Battery?
) : IResult, Serializable
