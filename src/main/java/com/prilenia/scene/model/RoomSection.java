/*
 * Scene section tied to a room, whose title follows the room id. Both the constructor and setRoom
 * set the title to the id, or to null when the room is null.
 */
package com.prilenia.scene.model;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

public final class RoomSection extends SceneSection {
    private Room room;

    public final void setRoom(Room room) {
        this.room = room;
        String roomId = null;
        if (this.room != null) {
            roomId = this.room.id;
        }

        this.setTitle(roomId);
    }

    public RoomSection(Room room, String name) {
        super(room != null ? room.id : null, 0, name);
        this.room = room;
    }
}
