/*
 * Extracts the rooms from user data for moveDeviceToRoom's room lookup.
 */
package com.prilenia.ui8.devicerepo;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.List;

import rx.functions.Func1;

final class RoomsExtractor<T, R> implements Func1<HttpUserData, List<Room>> {
    public static final RoomsExtractor INSTANCE = new RoomsExtractor();

    @Override
    public final List<Room> call(HttpUserData httpUserData) {
        // Null user data yields a null list, which the caller treats as no matching room.
        return httpUserData != null ? httpUserData.rooms : null;
    }
}
