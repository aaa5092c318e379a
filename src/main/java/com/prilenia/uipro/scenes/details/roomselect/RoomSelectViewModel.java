/*
 * Loads the rooms for the picker, turns them into list rows and holds the picked room. loadRooms
 * records the starting room, fetches rooms from the repository on the default schedulers, maps
 * them to rows with a leading no room row and posts the result to roomsLiveData, showing an error
 * message on failure. The fragment later overwrites selectedRoom with each tap, and the diff
 * callback lets the adapter match rows between lists.
 */
package com.prilenia.uipro.scenes.details.roomselect;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.RoomRepository;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RoomSelectViewModel extends DoorbellViewModel {
    /**
     * Null stands for the no room choice.
     */
    private Room selectedRoom;

    private final RoomRepository roomRepository;

    private final DiffUtil.ItemCallback<RoomsAdapter.RoomItem> diffCallback = new RoomItemDiffCallback();

    /**
     * Stays null until the first load succeeds; the fragment uses that null to decide whether to
     * load.
     */
    private final MutableLiveData<List<RoomsAdapter.RoomItem>> roomsLiveData = new MutableLiveData<>();

    public RoomSelectViewModel(Application application, RoomRepository roomRepository) {
        super(application);
        this.roomRepository = roomRepository;
    }

    public final Room getSelectedRoom() {
        return this.selectedRoom;
    }

    public final void setSelectedRoom(Room selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    public final DiffUtil.ItemCallback<RoomsAdapter.RoomItem> getDiffCallback() {
        return this.diffCallback;
    }

    public final MutableLiveData<List<RoomsAdapter.RoomItem>> getRoomsLiveData() {
        return this.roomsLiveData;
    }

    public final void loadRooms(Room selectedRoom) {
        // Set before loading so getValue returns the starting room even if the load fails.
        this.selectedRoom = selectedRoom;
        this.setLoading(true);
        Observable<List<RoomsAdapter.RoomItem>> single = RxSchedulersKt.applyDefaultSchedulers(this.roomRepository.getRooms())
                .map(new Function<List<? extends Room>, List<RoomsAdapter.RoomItem>>() {

                    @Override
                    public final List<RoomsAdapter.RoomItem> apply(List<? extends Room> rooms) {
                        // collectionSizeOrDefault gives the list size as starting capacity, or 10
                        // for a non-collection.
                        Collection<RoomsAdapter.RoomItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rooms, 10));

                        for (Room room : rooms) {
                            String name = room.name;
                            // The captured parameter, not the field, is compared, so a tap during
                            // loading does not change which row starts selected.
                            RoomsAdapter.RoomItem item = new RoomsAdapter.RoomItem(room, name, Objects.equals(selectedRoom, room));
                            items.add(item);
                        }

                        // The "no room" entry goes first and is selected when no room was given.
                        List<RoomsAdapter.RoomItem> result = CollectionsKt.toMutableList(items);
                        String noRoomName = RoomSelectViewModel.getStringOf(RoomSelectViewModel.this, R.string.ui7_no_room);
                        boolean noRoomSelected = selectedRoom == null;
                        // Example: rooms Kitchen and Hall with Hall given yield no room (off),
                        // Kitchen (off), Hall (on); with null given, the no room row is on and
                        // both rooms are off.
                        result.add(0, new RoomsAdapter.RoomItem(null, noRoomName, noRoomSelected));
                        return result;
                    }
                });
        final class RoomsLoadedAction extends Lambda implements Function1 {
            RoomsLoadedAction() {
                super(1);
            }

            public final void handle(List<RoomsAdapter.RoomItem> rooms) {
                RoomSelectViewModel.this.setLoading(false);
                // postValue accepts calls from any thread and delivers the list on the main
                // thread.
                RoomSelectViewModel.this.getRoomsLiveData().postValue(rooms);
            }

            @Override
            public Object invoke(Object rooms) {
                handle((List<RoomsAdapter.RoomItem>) rooms);
                return Unit.INSTANCE;
            }
        }

        final class LoadErrorAction extends Lambda implements Function1 {
            LoadErrorAction() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                invoke((Throwable) it);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                RoomSelectViewModel.this.setLoading(false);
                // Both outcomes clear the loading flag; a failure leaves roomsLiveData null, so
                // the next onViewCreated loads again.
                RoomSelectViewModel.this.showMessage(R.string.bad_data_packet);
            }
        }

        this.safeSubscribe(single, new RoomsLoadedAction(), new LoadErrorAction());
    }

    public static final String getStringOf(RoomSelectViewModel viewModel, int resId) {
        return viewModel.getAppString(resId);
    }

    private static final class RoomItemDiffCallback extends DiffUtil.ItemCallback<RoomsAdapter.RoomItem> {
        @Override
        public boolean areItemsTheSame(RoomsAdapter.RoomItem oldItem, RoomsAdapter.RoomItem newItem) {
            // Rows match by room, so the no room row, whose room is null, only matches another
            // null-room row.
            return Objects.equals(oldItem.getRoom(), newItem.getRoom());
        }

        @Override
        public boolean areContentsTheSame(RoomsAdapter.RoomItem oldItem, RoomsAdapter.RoomItem newItem) {
            // Contents compare room, name and the selected flag, so a changed selection rebinds
            // that row.
            return Objects.equals(oldItem, newItem);
        }
    }
}
