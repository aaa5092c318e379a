/*
 * Loads the rooms for the picker, tracks which room is chosen and creates new rooms on request.
 * The constructor injects roomRepository and starts loading at once. The load keeps the list,
 * resolves selectedRoomId to a Room and sends both to the view if it is attached. resume repeats
 * that once rooms exist, so a result that arrived before attach is still shown. Row taps arrive
 * through onReceived, onDone hands back selectedRoom, and getState and setState carry rooms and
 * selection across recreation through SavedState.
 */
package com.prilenia.ui8.rooms.select;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.RoomRepository;

import java.util.List;

import rx.Observable;

public class SelectRoomPresenter extends BasePresenter<SelectRoomView> implements RoomSelectionPresenter, StateHolder<SelectRoomPresenter.SavedState>
{
    /**
     * Package-private so SelectRoomPresenterInjector can assign it; it must be set before
     * loadRooms runs in the constructor.
     */
    RoomRepository roomRepository;
    private List<Room> rooms;
    private Room selectedRoom;
    /**
     * Room id from the launching screen, "0" when none was given; it is only matched against
     * loaded rooms and never updated.
     */
    private String selectedRoomId;

    protected SelectRoomPresenter(SelectRoomView view, String selectedRoom)
    {
        super(view);
        // Must run before loadRooms, which uses roomRepository.
        ComponentHolder.getAppComponent().inject(this);
        selectedRoomId = selectedRoom;
        loadRooms();
    }

    @Nullable
    private Room findRoomByName(@NonNull String name)
    {
        if(rooms == null) return null;
        // Case-insensitive match on name; returns null while rooms are not loaded, so a duplicate
        // cannot be found before the first load.
        return Observable.from(rooms).filter(r -> name.equalsIgnoreCase(r.name)).toBlocking().firstOrDefault(null);
    }

    private void loadRooms()
    {
        showProgressBar(true);
        addRequestDisposable(roomRepository.getRooms()
                .subscribe(rooms ->
                             {
                                 showProgressBar(false);
                                 this.rooms = rooms;
                                 for(Room room : rooms)
                                 {
                                     // TextUtils.equals tolerates null ids. If no room matches,
                                     // selectedRoom keeps its earlier value, null on first load,
                                     // and the view selects the "no room" row.
                                     if(TextUtils.equals(room.id, selectedRoomId))
                                     {
                                         selectedRoom = room;
                                         break;
                                     }
                                 }
                                 // The result can arrive before the view attaches; resume then
                                 // shows the stored list.
                                 if(isAttached())
                                 {
                                     view.showRooms(rooms, selectedRoom);
                                 }
                             },
                        error ->
                             {
                                 showProgressBar(false);
                                 timber.log.Timber.e("error loading rooms: " + error.getMessage());
                                 // On failure, rooms keep their earlier value (null on first
                                 // load), so resume shows nothing and duplicate-name checks find
                                 // no match.
                                 showMessage(R.string.error);
                             }));
    }

    @Override
    public Integer validateRoomName(@Nullable String toValidate)
    {
        // Checks run in order and the first failure wins. A blank name reports empty before the
        // character check, and "Kitchen" when "kitchen" exists passes the first two checks and
        // reports that the name exists.
        if(AppUtils.isBlank(toValidate)) return R.string.ui7_roomNameEmpty;
        if(AppUtils.isInvalidRoomName(toValidate)) return R.string.ui7_general_room_name_characters;
        if(findRoomByName(toValidate) != null) return R.string.ui7_general_room_name_exists;
        return null;
    }

    @Override
    public void createRoom(@NonNull String name)
    {
        showProgressBar(true);
        // isRoomEnabled sends the create request and answers false when it fails, so the message
        // follows the answer. Both outcomes clear the progress bar. The room list is not reloaded
        // here.
        addRequestDisposable(roomRepository.isRoomEnabled(name)
                .subscribe(result ->
                             {
                                 showProgressBar(false);
                                 showMessage(result ? R.string.ui7_new_room_created : R.string.ui7_errroCreatingRoom);
                             },
                        error ->
                             {
                                 showProgressBar(false);
                                 // On error the failure is only logged; no message is shown.
                                 timber.log.Timber.e("error creating room: " + error.getMessage());
                             }));
    }

    @Override
    public void resume()
    {
        super.resume();

        // Rooms are null until the first load succeeds or state is restored.
        if(rooms != null)
        {
            view.showRooms(rooms, selectedRoom);
        }
    }

    @Override
    public SavedState getState()
    {
        // Snapshot of the current list and choice; selectedRoomId is not part of it.
        return new SavedState(rooms, selectedRoom);
    }

    @Override
    public void onAddRoomClicked()
    {
        view.showNameDialog();
    }

    @Override
    public void onReceived(Room room)
    {
        // The tapped room, or null from the "no room" row, replaces any earlier choice and is what
        // onDone hands back.
        selectedRoom = room;
        view.highlightRoom(room);
    }

    @Override
    public void setState(SavedState savedState)
    {
        if(savedState != null)
        {
            rooms = savedState.rooms;
            selectedRoom = savedState.selectedRoom;

            // A restored null list shows nothing and waits for loadRooms.
            if(isAttached() && rooms != null)
            {
                view.showRooms(rooms, selectedRoom);
            }
        }
    }

    @Override
    public void onDone()
    {
        // Hands back the room last tapped or resolved at load; null means no room.
        view.finishWithRoom(selectedRoom);
    }

    /**
     * Parcelable snapshot of rooms and selection; the Parcel constructor must read in the same
     * order writeToParcel writes, list first and then the room.
     */
    static class SavedState implements Parcelable
    {
        private final List<Room> rooms;
        private final Room selectedRoom;

        SavedState(List<Room> rooms, Room selectedRoom)
        {
            this.rooms = rooms;
            this.selectedRoom = selectedRoom;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // A null list is written as a marker that createTypedArrayList reads back as null, so
            // an unloaded state stays unloaded after restore.
            dest.writeTypedList(rooms);
            dest.writeParcelable(selectedRoom, flags);
        }

        protected SavedState(Parcel in)
        {
            rooms = in.createTypedArrayList(Room.CREATOR);
            selectedRoom = in.readParcelable(Room.class.getClassLoader());
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel source)
            {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
    }

}
