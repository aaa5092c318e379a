/*
 * Sorts a room list by name, ignoring case, and returns it. A single shared instance lets it serve
 * as an RxJava map step.
 */
package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public final class RoomSorter implements Function<List<Room>, List<Room>> {
    public static final RoomSorter INSTANCE = new RoomSorter();

    private RoomSorter() {
    }

    @Override
    public final List<Room> apply(List<Room> rooms) {
        // Sorts in place, so the list must be mutable. For example, Kitchen, attic, Basement
        // becomes attic, Basement, Kitchen.
        Collections.sort(rooms, (lhs, rhs) -> lhs.name.compareToIgnoreCase(rhs.name));
        return rooms;
    }
}
