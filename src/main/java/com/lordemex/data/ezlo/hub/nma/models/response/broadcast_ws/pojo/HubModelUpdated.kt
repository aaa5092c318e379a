/*
 * Models hub update events as a sealed set of variants, each inheriting a mutable serial that
 * starts empty.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import com.lordemex.data.ezlo.hub.nma.models.pojo.Properties

sealed class HubModelUpdated(open var serial: String = "") {

    class Description(val description: String) : HubModelUpdated()

    class State(var connected: Boolean, var media: String) : HubModelUpdated()

    class Image(var imageId: String = "") : HubModelUpdated()

    class Location(var ezloLocation: Properties.EzloLocation? = null) : HubModelUpdated()

    class Deleted(var reason: String = "") : HubModelUpdated()

    class Added(var description: String = "") : HubModelUpdated()

    /**
     * Being a data class, PowerChanged compares only isOnBattery and ignores the inherited serial.
     */
    data class PowerChanged(var isOnBattery: Boolean = false) : HubModelUpdated()
}
