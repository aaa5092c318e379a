/*
 * Returns the rooms list straight from user data, without copying or null-checking it. getRooms
 * runs it only after null user data has been filtered out.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.List;

import rx.functions.Func1;

final class RoomsExtractor<T, R> implements Func1<HttpUserData, List<Room>> {
    public static final RoomsExtractor INSTANCE = new RoomsExtractor<>();

    @Override
    public final List<Room> call(HttpUserData httpUserData) {
        return httpUserData.rooms;
    }
}
