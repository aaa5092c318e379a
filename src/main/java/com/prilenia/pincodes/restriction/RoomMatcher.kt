/*
 * Picks the room for an updated device from a room list and writes it into the shared roomRef
 * rather than returning it, since accept returns Unit.
 */
package com.prilenia.pincodes.restriction

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceUpdated
import com.lordemex.data.service.mios.models.controller.userdata.http.Room
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class RoomMatcher(private val deviceUpdate: DeviceUpdated,
                  private val roomRef: Ref.ObjectRef<Room>,
                  private val devicesWithStaticData: DeviceWithStaticData) : Consumer<List<Room>> {

    override fun accept(rooms: List<Room>) {
        // Without a room id in the update, the device keeps its current room
        if (deviceUpdate.roomId == null) {
            roomRef.element = devicesWithStaticData.room
        } else {
            // If several rooms share the id, the last one wins; if none match, roomRef keeps
            // whatever element it already held.
            val room = rooms.asSequence().filter { it.id == deviceUpdate.roomId }
            room.forEach { roomRef.element = it }
        }
    }
}
