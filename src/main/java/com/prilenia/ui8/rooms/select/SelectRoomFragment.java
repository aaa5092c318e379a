/*
 * Shows the room picker and carries out what SelectRoomPresenter asks of it. The presenter loads
 * rooms and calls showRooms, which turns them into RoomListItem rows headed by a "no room" row.
 * Row taps go to the presenter, which calls highlightRoom to move the selection, and onDone ends
 * in finishWithRoom handing the room to a listener. Adding a room opens a RenameDialogFragment
 * whose text is checked through validateName and whose result goes to createRoom.
 */
package com.prilenia.ui8.rooms.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.prilenia.databinding.SelectRoomBinding;
import com.prilenia.ui8.utils.dialog.RenameDialogFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.Collections;
import java.util.List;

import rx.Observable;

public class SelectRoomFragment extends BasePresenterDialogFragment<RoomSelectionPresenter> implements SelectRoomView, RenameDialogFragment.NameValidator, RenameDialogFragment.RenameListener
{
    private RenameDialogFragment nameDialog;
    private final RoomListViewModel viewModel = new RoomListViewModel();

    public static SelectRoomFragment newInstance(@Nullable String selectRoomId)
    {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_SELECTED_ROOM_ID, selectRoomId);

        SelectRoomFragment fragment = new SelectRoomFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void finishWithRoom(Room room)
    {
        // Looks for a RoomSelectedListener among parent fragments or the context; when none is
        // found, the choice is dropped and nothing finishes.
        RoomSelectedListener listener = FragmentUtils.findParentOrContext(this, RoomSelectedListener.class, false);
        if(listener != null)
        {
            listener.onRoomSelected(room);
        }
    }

    @Override
    public String validateName(String text)
    {
        Integer error = getPresenter().validateRoomName(text);
        // The presenter answers with a string resource id, which is turned into text here; null
        // means the name passed.
        return error == null ? null : getString(error);
    }

    @Override
    public void highlightRoom(Room room)
    {
        // "0" stands for "no room"
        String roomId = room == null ? "0" : room.id;

        Observable.from(viewModel.roomItems)
                .forEach(roomItem ->
                    {
                        Room itemRoom =  roomItem.room;
                        // The null-room row is selected only for "0", and a real row only when its
                        // id matches. For example, highlighting room "12" selects that row and
                        // clears all others, including "no room".
                        boolean select = itemRoom == null ? roomId.equals("0") : itemRoom.id.equals(roomId);
                        roomItem.selected.set(select);
                    });
    }

    @Override
    protected RoomSelectionPresenter createPresenter()
    {
        String selectedRoomId = "0";

        if(getArguments() != null && getArguments().containsKey(ARG_SELECTED_ROOM_ID))
        {
            // A null id stored by newInstance also yields "0", because getString with a default
            // returns the default for a null value.
            selectedRoomId = getArguments().getString(ARG_SELECTED_ROOM_ID, "0");
        }

        return new SelectRoomPresenter(this, selectedRoomId);
    }

    @Override
    public void showRooms(List<Room> rooms, Room selectedRoom)
    {
        // Example: rooms "5" and "7" with selectedRoom null give selectedId "0", so neither room
        // row is selected and the prepended "no room" row is.
        String selectedId = selectedRoom == null ? "0" : selectedRoom.id;
        List<RoomListItem> items = Observable.from(rooms)
                .map(room -> new RoomListItem(room, getPresenter(), room.name, room.id.equals(selectedId)))
                .toList().toBlocking().firstOrDefault(Collections.emptyList());
        // A "no room" entry heads a non-empty list
        if(items.size() > 0)
        {
            items.add(0, new RoomListItem((Room) null, getPresenter(), getString(R.string.ui7_no_room), selectedId.equals("0")));
        }
        ObservableUtils.refreshItems(viewModel.roomItems, items, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_rooms);

        if(savedInstanceState != null)
        {
            // After recreation the child fragment manager has restored the dialog, so the field is
            // pointed at it again; otherwise onPause and showNameDialog would not see the open
            // dialog.
            nameDialog = (RenameDialogFragment)getChildFragmentManager().findFragmentByTag(NAME_DIALOG_TAG);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The view model is bound under variable id 23, the same id RoomListViewModel's item
        // binding sets for rows.
        SelectRoomBinding binding = FragmentUtils.inflateBinding(inflater, R.layout.fragment_select_room_ui8, container, 23, viewModel);
        binding.roomList.addItemDecoration(new DividerItemDecoration(inflater.getContext(), DividerItemDecoration.VERTICAL));
        binding.setPresenter(getPresenter());
        return binding.getRoot();
    }

    @Override
    public void onPause()
    {
        // The keyboard is hidden while the dialog is still up, before the fragment pauses.
        if(nameDialog != null && nameDialog.isDialogShowing())
        {
            nameDialog.hideKeyboard();
        }
        super.onPause();
    }

    @Override
    public void onNameChanged(String newName)
    {
        // Reached through RenameListener; the text is passed unchanged to createRoom.
        getPresenter().createRoom(newName);
    }

    @Override
    public void showNameDialog()
    {
        // An earlier dialog is dismissed (allowing state loss) and released before the new one is shown, so the field
        // tracks only the latest dialog under NAME_DIALOG_TAG.
        if(nameDialog != null)
        {
            nameDialog.dismissAllowingStateLoss();
            nameDialog = null;
        }
        nameDialog = new RenameDialogFragment();
        nameDialog.show(getChildFragmentManager(), NAME_DIALOG_TAG);
    }

    private static final String ARG_SELECTED_ROOM_ID = "selectedRoomId";
    private static final String NAME_DIALOG_TAG = "ROOM_NAME_DIALOG";

    public interface RoomSelectedListener
    {
        void onRoomSelected(@Nullable Room room);
    }

}
