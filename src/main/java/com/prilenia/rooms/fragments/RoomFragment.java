/*
 * Lists rooms and lets the user add, rename and delete them, keeping the list current through
 * repository reloads and through room events pushed from the service. The fragment keeps its own
 * rooms list, used for duplicate name checks and event updates, and each time it refreshes the
 * adapter it hands over a new copy of that list. Every Rx subscription is passed to clearWith
 * together with one CompositeDisposable, which onDestroyView clears. Adding and renaming share one
 * name dialog, and this fragment validates the names typed into it. Results of add, rename and
 * delete show only in a result dialog; the list itself changes on a reload or a room event.
 */
package com.prilenia.rooms.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.ui.callbacks.TextInputListener;
import com.prilenia.helpers.AppUtils;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.rooms.adapters.RoomAdapter;
import com.prilenia.rooms.activities.RoomActivity;
import com.prilenia.support.MessageDisplay;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.colorpicker.NameEditDialog;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomCreated;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomDeleted;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomEdited;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.RoomRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;

public class RoomFragment extends Fragment
        implements NameEditDialog.NameValidator, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Package-private so RoomFragmentInjector can assign it; it is used from onViewCreated onward.
     */
    RoomRepository roomRepository;
    BroadcastRepository eventBus;
    /**
     * Held in name order after a load; event handlers append or replace entries without sorting
     * again.
     */
    private final ArrayList<Room> rooms = new ArrayList<>(0);
    /**
     * Read once when the fragment is constructed; it decides whether add, rename and delete
     * proceed or show the permission dialog.
     */
    private final boolean canEdit = FeatureGate.hasBasicFeatures();

    // views
    private RoomAdapter roomAdapter;
    private ListView listView;
    private NameEditDialog roomNameDialog;
    private ConfirmDialog alertDialog;
    private View progressView;
    private SwipeRefreshLayout swipeRefresh;

    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Add flow: the dialog validates the name, then the boolean from the repository call picks the
     * success or the error message. The rooms list is not changed here; it changes on a later load
     * or a RoomCreated event.
     */
    private final View.OnClickListener addRoomClickListener = v -> {
        if (canEdit) {
            showRoomNameDialog(R.string.ui7_general_new_room, "",
                    roomName -> {
                        progressView.setVisibility(View.VISIBLE);
                        RxSubscribeKt.clearWith(roomRepository
                                .isRoomEnabled(roomName)
                                .subscribe(result -> {
                                    progressView.setVisibility(View.GONE);
                                    showResultDialog(getString(R.string.ui7_general_add_room),
                                            getString(result ? R.string.ui7_roomCreated : R.string.ui7_errroCreatingRoom));
                                }), subscriptions);
                    });
        } else {
            showNoPermissionDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to happen before onViewCreated, which uses both repositories straight
        // away.
        ComponentHolder.getAppComponent().inject(this);
        return inflater.inflate(R.layout.fragment_room, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes pending requests and event subscriptions so their callbacks stop reaching the
        // destroyed views; clear, unlike dispose, leaves the container usable if the view is
        // created again.
        subscriptions.clear();
        if (roomNameDialog != null && roomNameDialog.isShowing()) {
            roomNameDialog.dismiss();
        }
        // With the reference dropped, the next showRoomNameDialog call starts from no dialog.
        roomNameDialog = null;
    }

    @Override
    public void onPause() {
        if (roomNameDialog != null && roomNameDialog.isShowing()) {
            // Only hides the keyboard; the dialog stays open through the pause.
            roomNameDialog.hideKeyboard();
        }
        super.onPause();
    }

    @Override
    public void onRefresh() {
        loadRooms();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the adapter must exist before any event or load result arrives, since both
        // write to the adapter and the refresh spinner.
        initViews(view);
        subscribeToRoomEvents();
        loadRooms();
    }

    private void loadRooms() {
        RxSubscribeKt.clearWith(roomRepository.getRooms()
                .map(roomList -> {
                    ArrayList<Room> filteredList = new ArrayList<>(roomList);
                    // Compares names ignoring case, so "bath" and "Attic" end up ordered Attic,
                    // bath.
                    Collections.sort(filteredList, (CompositeDisposable, b) -> CompositeDisposable.name.compareToIgnoreCase(b.name));
                    return filteredList;
                })
                .subscribe(response -> {
                            // rooms is final and shared with the name check and the event
                            // handlers, so it is refilled in place.
                            rooms.clear();
                            rooms.addAll(response);
                            // The pull-to-refresh spinner is stopped on success and on error
                            // alike.
                            swipeRefresh.setRefreshing(false);
                            roomAdapter.setRooms(new ArrayList<>(response));
                            roomAdapter.notifyDataSetChanged();
                        },
                        error -> {
                            swipeRefresh.setRefreshing(false);
                            timber.log.Timber.e("could not load rooms: %s", error.getMessage());
                        }), subscriptions);
    }

    private void deleteRoom(String roomId) {
        // The progress view is hidden again only when a result arrives.
        progressView.setVisibility(View.VISIBLE);
        RxSubscribeKt.clearWith(roomRepository
                .deleteRoom(roomId)
                .subscribe(result -> {
                    progressView.setVisibility(View.GONE);
                    showResultDialog(getString(R.string.ui7_general_delete_room),
                            getString(result ? R.string.ui7_roomDeletedSuccess: R.string.ui7_roomDeletedError));}),
                subscriptions);
    }

    private boolean isRoomNameTaken(String name) {
        // The resource value is negated: when isRoomNameCaseSensitive is false, names match
        // ignoring case, so "kitchen" counts as taken by an existing "Kitchen"; when it is true,
        // only exact matches count.
        boolean isCaseSensitiveEnabled = !getResources().getBoolean(R.bool.isRoomNameCaseSensitive);
        // Checks only the fragment's local rooms list.
        for (Room room : rooms) {
            if (isCaseSensitiveEnabled ? name.equalsIgnoreCase(room.name) : name.equals(room.name)) {
                return true;
            }
        }
        return false;
    }

    private void subscribeToRoomEvents() {
        // Each event type has its own subscription; every handler edits rooms and then pushes a
        // copy to the adapter.
        RxSubscribeKt.clearWith(this.eventBus.observeEventsFromService(RoomCreated.class)
                .subscribe(this::onRoomCreated), subscriptions);
        RxSubscribeKt.clearWith(this.eventBus.observeEventsFromService(RoomEdited.class)
                .subscribe(this::onRoomEdited), subscriptions);
        RxSubscribeKt.clearWith(this.eventBus.observeEventsFromService(RoomDeleted.class)
                .subscribe(this::onRoomDeleted), subscriptions);
    }

    private void onRoomCreated(RoomCreated event) {
        // The new room is appended at the end, so it stays out of name order until the next load.
        Room newRoom = new Room(event.get_id(), event.getName(), 0);
        rooms.add(newRoom);
        refreshAdapter();
    }

    private void showNoPermissionDialog() {
        // Dismisses a dialog that is still showing so that only one stays open.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = AppUtils.showPermissionDenied(getContext());
    }

    private void onRoomDeleted(RoomDeleted event) {
        for (int i = 0; i < rooms.size(); i++) {
            // Removes only the first room with the event's id; an unknown id leaves the list
            // unchanged but still refreshes the adapter.
            if (rooms.get(i).id.equals(event.get_id())) {
                rooms.remove(rooms.get(i));
                break;
            }
        }
        refreshAdapter();
    }

    private void onRoomEdited(RoomEdited event) {
        // Stops the spinner that the rename flow leaves running after a successful rename.
        swipeRefresh.setRefreshing(false);
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).id.equals(event.get_id())) {
                // The old entry is replaced by a new room appended at the end, so an edited room
                // moves to the bottom until the next load.
                rooms.remove(rooms.get(i));
                rooms.add(new Room(event.get_id(), event.getName(), 0));
                break;
            }
        }
        refreshAdapter();
    }

    private void refreshAdapter() {
        // A copy, so later changes to rooms do not alter the adapter's data before the next
        // refresh.
        roomAdapter.setRooms(new ArrayList<>(rooms));
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new dialog on each call and dismisses one that is still showing. The initial text
     * comes from initialName, or is empty when that is null; submitted text goes to the callback,
     * and this fragment acts as the dialog's validator.
     */
    public void showRoomNameDialog(int titleRes,
                                   String initialName,
                                   final rx.functions.Action1<String> callback) {
        if (roomNameDialog != null && roomNameDialog.isShowing()) {
            roomNameDialog.dismiss();
            roomNameDialog = null;
        }

        roomNameDialog = new NameEditDialog(getActivity(), new TextInputListener() {
            @Override
            public String getInputText() {
                return initialName == null ? "" : initialName;
            }

            @Override
            public void onTextSubmitted(String text) {
                callback.call(text);
            }
        }, this);

        // setName is given the dialog title here, not a room name.
        roomNameDialog.setName(getString(titleRes));
        roomNameDialog.setCancelable(false);
        roomNameDialog.show();
    }

    @Override
    public String validate(final String name) {
        if (AppUtils.isBlank(name)) {
            return getString(R.string.ui7_roomNameEmpty);
        } else if (AppUtils.isInvalidRoomName(name)) {
            return getString(R.string.ui7_general_room_name_characters);
        } else if (isRoomNameTaken(name)) {
            return getString(R.string.ui7_general_room_name_exists);
        }
        return null;
    }

    protected void initViews(View view) {
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        titleTextView.setText(R.string.ui7_general_ucase_rooms);
        progressView = view.findViewById(R.id.progressLayout);

        FloatingActionButton addRoomButton = view.findViewById(R.id.addRoomButton);
        listView = view.findViewById(R.id.listView);

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);

        addRoomButton.setOnClickListener(addRoomClickListener);
        setAdapter();
    }

    protected void setAdapter() {
        // The activity is cast to RoomActivity, so this fragment has to be hosted by one.
        roomAdapter = new RoomAdapter((RoomActivity) getActivity(), new RoomActionHandler());
        roomAdapter.setRooms(new ArrayList<>(0));
        listView.setAdapter(roomAdapter);
    }

    protected void showResultDialog(String title, String message) {
        // A showing dialog is dismissed only while the fragment is not detached; a new dialog is
        // opened either way, for example replacing a permission dialog that is still on screen.
        if (!isDetached() && alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        alertDialog = new ConfirmDialog(getActivity());
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.setTitleMessageAndButton(title, message,
                getString(R.string.kOk));
    }

    public void confirmDeleteRoom(String roomId) {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setMessageRes(R.string.ui7_general_confirm_delete_room);
        builder.setPositiveTextRes(R.string.yes);
        builder.setNegativeTextRes(R.string.no);
        builder.setTitleRes(R.string.ui7_ConfirmationRequired);
        // Only the positive button deletes; the negative button or a cancel does nothing.
        builder.setListener(type -> {
            if (type == MessageDisplay.ButtonType.POSITIVE) {
                deleteRoom(roomId);
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Receives row actions from the adapter and checks canEdit before any change starts.
     */
    private class RoomActionHandler implements RoomActionListener {
        @Override
        public void onEdit(Room room) {
            if (canEdit) {
                showRoomNameDialog(R.string.ui7_general_edit_room, room.name,
                        roomName -> {
                            progressView.setVisibility(View.VISIBLE);
                            RxSubscribeKt.clearWith(roomRepository
                                    .renameRoom(room.id, roomName)
                                    .subscribe(result -> {
                                                // A successful rename leaves the pull-to-refresh
                                                // spinner running until onRoomEdited or the next
                                                // load stops it; a false result or an error stops it
                                                // here.
                                                swipeRefresh.setRefreshing(result);
                                                progressView.setVisibility(View.GONE);
                                                showResultDialog(getString(R.string.ui7_general_update_room),
                                                        getString(result ? R.string.ui7_update_room_success : R.string.ui7_generic_update_500_server_error));
                                            },
                                            error -> {
                                                swipeRefresh.setRefreshing(false);
                                            }), subscriptions);
                        });
            } else {
                showNoPermissionDialog();
            }
        }

        @Override
        public void onDelete(Room room) {
            if (canEdit) {
                confirmDeleteRoom(room.id);
            } else {
                showNoPermissionDialog();
            }
        }
    }

    /**
     * Row actions that the adapter reports for a room.
     */
    public interface RoomActionListener {

        void onEdit(Room room);

        void onDelete(Room room);
    }
}
