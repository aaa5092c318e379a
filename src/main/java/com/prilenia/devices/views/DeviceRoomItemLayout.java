/*
 * Shows a spinner of rooms and lets the user move the bound scene or video device to another room.
 * After inflation it loads rooms from the injected RoomRepository off the main thread, sorts them
 * by name, and fills the spinner with a no-room entry followed by each room, then selects the
 * bound room. setupValues binds the device and its current room. A user pick goes through
 * onRoomChanged, which writes the room id into the scene edit session for scenes, or passes id and
 * name to the plugins fragment for video devices. currentRoom, selectedPosition and the
 * initialized flag together decide which spinner callbacks count as real changes.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.ui.model.ModeType;
import com.prilenia.devices.activities.PluginsActivity;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.RoomRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class DeviceRoomItemLayout extends FrameLayout {

    public DeviceRoomItemLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Injection runs in the constructor so roomRepository is set before onFinishInflate calls
        // initViews, which fetches rooms straight away.
        ComponentHolder.getAppComponent().inject(this);
    }

    protected View separatorView;
    protected DropDownAdapter roomAdapter;
    private Spinner roomSpinner;
    private View progressLayout;
    /**
     * Refilled in place by each load, never reassigned; until the first load arrives it is empty
     * and findRoom finds nothing.
     */
    protected final List<Room> rooms = new ArrayList<Room>(0);
    /**
     * The bound room, compared by id with the spinner keys; set by setupValues and replaced after
     * each user pick.
     */
    protected Room currentRoom;
    protected Object deviceComponent;
    private boolean initialized;
    /**
     * The position last selected, by the code for the bound room or by the user: a callback for it
     * (the spinner may call again for the same one) is not a new pick.
     */
    private int selectedPosition = -1;

    @Inject
    RoomRepository roomRepository;

    private final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // the first selection comes from the initial setup and is ignored, as are those the code
            // makes for the bound room after each rebind and repeated calls for the same pick
            if (initialized && position != selectedPosition) {
                selectedPosition = position;
                StringPair selectedRoom = roomAdapter.getItems().get(position);
                String roomId = selectedRoom.getKey();
                if (currentRoom == null || !String.valueOf(currentRoom.id).equalsIgnoreCase(roomId)) {
                    String roomName = selectedRoom.getValue();
                    onRoomChanged(roomId, roomName);
                    // onRoomChanged runs before this assignment because setNewSceneRoom and
                    // selectRoomInPlugin repeat the id check against currentRoom; updating it
                    // first would make them see no change and do nothing. Picking the no-room
                    // entry, key "0", leaves currentRoom null unless a loaded room has that id.
                    currentRoom = findRoom(roomId);
                }
            } else {
                // Once initialized, a repeat callback for the already selected position also lands
                // here and only sets the flag again.
                initialized = true;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Linear search of the loaded rooms by id, compared as text ignoring case; returns null when
     * nothing matches.
     */
    private Room findRoom(String roomId) {
        for (Room room : rooms) {
            if (String.valueOf(room.id).equalsIgnoreCase(roomId)) {
                return room;
            }
        }
        return null;
    }

    private void selectRoomInPlugin(String roomId, String roomName) {
        if (currentRoom == null || !String.valueOf(currentRoom.id).equalsIgnoreCase(roomId)) {
            // Only a PluginsActivity host receives the change; in any other context a video
            // device's pick goes nowhere.
            if (getContext() instanceof PluginsActivity) {
                ((PluginsActivity) getContext()).getPluginsFragment().updateDeviceParams(roomId, roomName);
            }
        }
    }

    private void setCurrentRoom(Room room) {
        ArrayList<StringPair> rooms = roomAdapter.getItems();
        if (room != null && rooms != null) {
            for (int i = 0; i < rooms.size(); i++) {
                // Spinner keys are room ids as text, so matching is by string, ignoring case. A
                // null room or an id not in the list leaves the spinner and selectedPosition as
                // they were.
                if (rooms.get(i).getKey().equalsIgnoreCase(String.valueOf(room.id))) {
                    // selectedPosition is set before setSelection so the listener sees the
                    // resulting callback as the same position and does not report it as a user
                    // pick.
                    selectedPosition = i;
                    roomSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    private void setNewSceneRoom(String roomId) {
        if (currentRoom == null || !String.valueOf(currentRoom.id).equals(roomId)) {
            // The cast holds because onRoomChanged calls this only for a ListItemComponent;
            // sources other than scenes are ignored.
            if (((ListItemComponent) deviceComponent).getSourceType() == ModeType.SCENE) {
                SceneEditSession sceneSession = SceneEditSession.getInstance();
                sceneSession.getScene().roomId = roomId;
            }
        }
    }

    protected void initViews() {


        roomSpinner = (Spinner) findViewById(R.id.roomSpinner);
        progressLayout = findViewById(R.id.progressLayout);
        roomAdapter = new DropDownAdapter(getContext());
        roomSpinner.setAdapter(roomAdapter);

        separatorView = findViewById(R.id.separatorView);
        // Hidden by default; setupValues shows it only for an enabled video device in a
        // PluginsActivity.
        separatorView.setVisibility(View.GONE);

        // Rooms load before any device is bound; the bound room is selected when the result
        // arrives, so a scene bound before then is still selected.
        getRooms();
    }

    public void getRooms() {
        progressLayout.setVisibility(View.VISIBLE);

        RxSubscribeKt.clearWith(roomRepository.getRooms()
                .map(list -> {
                    // Sorts a copy so the repository's list is not reordered; names compare
                    // ignoring case. An exception thrown here reaches onErrorReturn just like a
                    // repository error.
                    ArrayList<Room> clonedList = new ArrayList<>(list);
                    Collections.sort(clonedList, (room, room1) ->
                            room.name.compareToIgnoreCase(room1.name));
                    return clonedList;
                })
                .onErrorReturn(e -> new ArrayList<>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(roomsList -> {
                    // Runs on the main thread. Any upstream failure arrives here as an empty list,
                    // so the spinner then holds only the no-room entry.
                    DeviceRoomItemLayout.this.rooms.clear();
                    DeviceRoomItemLayout.this.rooms.addAll(roomsList);

                    ArrayList<StringPair> items = new ArrayList<>(0);
                    // The no-room entry is always first, so sorted room i sits at spinner position
                    // i + 1; with rooms Den and Attic, Attic is at 1 and Den at 2.
                    items.add(new StringPair("0", HomeAutomationApplication.application.getString(R.string.ui7_no_room)));

                    for (Room room : roomsList) {
                        items.add(new StringPair(String.valueOf(room.id), room.name));
                    }

                    progressLayout.setVisibility(View.GONE);
                    roomAdapter.setItems(items);
                    roomAdapter.notifyDataSetChanged();
                    // Needed after every load because setItems replaces the entries and the bound
                    // room's position can shift.
                    setCurrentRoom(currentRoom);
                    // Attached once, after the first fill; later loads reuse it.
                    if (roomSpinner.getOnItemSelectedListener() == null) {
                        roomSpinner.setOnItemSelectedListener(itemSelectedListener);
                    }
                }), disposables);
    }

    /**
     * Dispatches on the bound component's type; any other type is ignored.
     */
    protected void onRoomChanged(String newRoomId, String newRoomName) {
        if (deviceComponent instanceof ListItemComponent) {
            setNewSceneRoom(newRoomId);
        } else if (deviceComponent instanceof VideoDeviceInfo) {
            selectRoomInPlugin(newRoomId, newRoomName);
        }
    }

    /**
     * Holds the room subscriptions; clear() on detach disposes them but keeps the container
     * usable, so a reattached view can still load rooms.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        disposables.clear();
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // Child views exist only after inflation, so view lookup and the first room load happen
        // here rather than in the constructor.
        initViews();
    }

    public void setupValues(Object deviceComponent) {

        if (deviceComponent != null) {
            setVisibility(View.VISIBLE);
            // For a scene source the room comes from the scene edit session; other list item
            // sources keep whatever room was set before.
            this.deviceComponent = deviceComponent;
            if (deviceComponent instanceof ListItemComponent) {
                ListItemComponent listItemComponent = (ListItemComponent) deviceComponent;
                ModeType modeType = listItemComponent.getSourceType();
                switch (modeType) {
                    case SCENE:
                        currentRoom = SceneEditSession.getInstance().getOrCreateSceneData().room;
                        break;
                    default:
                        break;
                }
            } else if (deviceComponent instanceof VideoDeviceInfo) {
                if (getContext() instanceof PluginsActivity) {
                    VideoDeviceInfo videoDevice = (VideoDeviceInfo) deviceComponent;
                    // Outside a PluginsActivity a video device changes neither the separator nor
                    // the room.
                    separatorView.setVisibility(videoDevice.isEnabled() ? View.VISIBLE : View.GONE);
                    currentRoom = videoDevice.getRoom();
                    // Reloads so the fresh list selects this device's room; each call adds another
                    // subscription.
                    getRooms();
                }
            }
        } else {
            // A null component hides the view but keeps the previous component and room.
            setVisibility(View.GONE);
        }
    }
}
