/*
 * Presenter contract for the room picker. Extending ResultListener<Room> lets each RoomListItem
 * send a tapped room straight to the presenter. validateRoomName returns a string resource id, or
 * null when the name is acceptable.
 */
package com.prilenia.ui8.rooms.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

public interface RoomSelectionPresenter extends Presenter, ResultListener<Room>
{
    Integer validateRoomName(@Nullable String toValidate);
    void createRoom(@NonNull String name);
    void onAddRoomClicked();
    void onDone();
}
