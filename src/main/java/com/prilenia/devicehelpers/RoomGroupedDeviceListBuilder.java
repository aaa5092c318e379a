/*
 * Builds the device list grouped into rooms. It maps every device in
 * DataCoreManager.devicesArrayList and keeps the visible ones. Devices with a named room are
 * sorted by room id and split into one RoomItem per id, and the rooms are then sorted by name.
 * Devices without a room go into a leading group, and finishList runs before the shared group list
 * is returned.
 */
package com.prilenia.devicehelpers;

import android.content.Context;
import android.text.TextUtils;

import com.prilenia.helpers.Using2GChecker;
import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.devices.components.RoomItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.domain.mappers.DeviceMapper;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RoomGroupedDeviceListBuilder extends DeviceListBuilder {

    public RoomGroupedDeviceListBuilder(Context context) {
        super( context );
    }

    @Override
    public ArrayList<DeviceGroup> buildDeviceList(boolean showOnlyFavorites) {
        // The group list belongs to the parent and is reused between builds, so it is cleared
        // first.
        getDeviceGroups().clear();

        final List<DeviceWithStaticData> gr_list = new ArrayList<>(0);
        final ArrayList<DeviceComponentManager> ungr_list = new ArrayList<>(0);

        // Observable.just with map and blockingFirst and no scheduler runs the mapping on the
        // calling thread. The mapped list is copied into a new ArrayList before the loop.
        for (DeviceWithStaticData data : new ArrayList<DeviceWithStaticData>((Collection<DeviceWithStaticData>) io.reactivex.Observable.just(DataCoreManager.devicesArrayList)
                .map( devices -> kotlin.collections.CollectionsKt.map( devices, item -> DeviceMapper.map(item, showOnlyFavorites) ))
                .blockingFirst())) {
            HttpDevice httpDevice = data.getDevice();
            // A device is kept only when it is not invisible, is on the dashboard if only
            // favourites are wanted, and is not category 6 while the 2G check is on.
            if ((!showOnlyFavorites || httpDevice.onDashboard) && !httpDevice.invisible
                    //filter 2g devices
                    && !(httpDevice.categoryNum == 6 && Using2GChecker.isUsing2G())) {
                // A null room, or a room with an empty name, sends the device to the no-room
                // group.
                if (data.getRoom() == null || TextUtils.isEmpty(data.getRoom().name)) {
                    ungr_list.add(new DeviceComponentManager(data));
                } else {
                    gr_list.add(data);
                }
            }
        }

        // Sorting by room id puts each room's devices next to each other. The single pass below
        // relies on this to make exactly one group per room.
        Collections.sort(gr_list, (device1, device2) -> device1.getRoom().id.compareTo(device2.getRoom().id));

        // Placeholder whose id, room and name are overwritten from the first device before it is
        // used.
        RoomItem   roomItem = new RoomItem(null, "");
        DeviceWithStaticData       element;

        if (gr_list.size() > 0) {
            element = gr_list.get(0);

            String roomName = CategoryLabels.INSTANCE.roomName(getContext(), element.getRoom());
            roomItem.setId(element.getRoom().id);
            roomItem.setRoom(element.getRoom());
            roomItem.setName(roomName);

            for (DeviceWithStaticData next : gr_list) {
                // The first device always matches the seeded room. Each change of id closes the
                // current room and opens a new one, so ids 1, 1, 3 give two rooms with two and one
                // devices.
                if (next.getRoom().id.equals(roomItem.getId())) { // yes, still the same room
                    roomItem.getDevices().add(new DeviceComponentManager(next));
                } else { // new room
                    final String nextRoomName;
                    nextRoomName = CategoryLabels.INSTANCE.roomName(getContext(), next.getRoom());

                    getDeviceGroups().add(roomItem); // add last room before generating the next one
                    roomItem = new RoomItem(next.getRoom(), nextRoomName);
                    roomItem.getDevices().add(new DeviceComponentManager(next));
                }
            }
            // The last room is never closed inside the loop, so it is added here.
            getDeviceGroups().add(roomItem);
            // Rooms are ordered by display name, ignoring case, not by id.
            Collections.sort(getDeviceGroups(), (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));
        }


        // Add the "No Room"
        if (ungr_list.size() > 0) {
            // The no-room label comes from roomName with a null room. The group gets id "0" and is
            // inserted at index 0 after the name sort, so it always comes first.
            roomItem = new RoomItem(null, CategoryLabels.INSTANCE.roomName(getContext(), null));
            roomItem.setId("0");
            roomItem.setRoom(null);
            roomItem.setDevices(ungr_list);
            getDeviceGroups().add(0, roomItem);
        }

        finishList();

        return getDeviceGroups();
    }
}
