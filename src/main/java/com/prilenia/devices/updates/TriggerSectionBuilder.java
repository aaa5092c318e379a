/*
 * Builds scene sections grouped by room rather than by category. buildSections copies the shared
 * device list, and splitDevices filters it and separates devices with a named room from those
 * without one. The room devices are sorted so that devices of one room sit together, and each run
 * of them becomes one RoomSection. Room sections are sorted by subtitle, one section for devices
 * without a room is placed first, and then every section's devices are sorted by name.
 */
package com.prilenia.devices.updates;

import android.content.Context;
import android.text.TextUtils;

import com.prilenia.core.DataCoreManager;
import com.prilenia.core.GlobalVariables;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceLabelComponent;
import com.prilenia.devices.components.DeviceVariableComponent;
import com.prilenia.devicehelpers.CategoryLabels;
import com.prilenia.scene.model.RoomSection;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.scene.model.SceneSection;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class TriggerSectionBuilder extends SectionBuilder {
    DeviceRepository deviceFilter;

    public TriggerSectionBuilder(Context context) {
        super(context);
        // Injects this subclass's own deviceFilter field; the superclass constructor has already
        // run its own injection.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public ArrayList<SceneSection> buildSections() {
        sectionList.clear();
        // Build the list of devices
        ArrayList<DeviceWithStaticData> source = new ArrayList<>(triggerOnly ? DataCoreManager.triggerCapableDevices : DataCoreManager.devicesArrayList);
        ArrayList<DeviceWithStaticData> rooms = new ArrayList<>();
        ArrayList<SceneDeviceItem> unassignedRoom = new ArrayList<>();
        splitDevices(source, rooms, unassignedRoom);
        // Sorts by room id as text, in descending order. For example, ids "9", "12" and "3" become
        // "9", "3", "12", which places equal ids next to each other.
        Collections.sort(rooms, (o1, o2) -> {
            if ((o1.getRoom() != null) && (o2.getRoom() != null)) {
                return String.valueOf(o2.getRoom().id).compareTo(String.valueOf(o1.getRoom().id));
            }
            return -1;
        });
        // The first section starts empty, then takes its subtitle, title and room from the first
        // sorted device.
        RoomSection section = new RoomSection(null, "");
        if ((rooms.size() > 0) && (rooms.get(0).getRoom() != null)) {
            DeviceWithStaticData item = rooms.get(0);
            section.setSubtitle(CategoryLabels.INSTANCE.roomName(context, item.getRoom()));
            section.setTitle(String.valueOf(item.getRoom().id));
            section.setRoom(item.getRoom());
            // Walks the sorted devices, adding each one to the current section while its room id
            // equals the section title. On a new id, the finished section is stored and a new one
            // is started. This grouping works only because the sort placed equal ids together.
            for (final DeviceWithStaticData data : rooms) {
                if (String.valueOf(data.getRoom().id).equals(section.getTitle())) {
                    SceneDeviceItem sdi = new SceneDeviceItem(data);
                    section.getItems().add(sdi);
                } else {
                    sectionList.add(section);
                    String label = CategoryLabels.INSTANCE.roomName(context, data.getRoom());
                    // The constructor sets the title to the room id, so the following devices are
                    // compared against it.
                    section = new RoomSection(data.getRoom(), label);
                    SceneDeviceItem sdi = new SceneDeviceItem(data);
                    section.getItems().add(sdi);
                }
            }
            // The loop never stores the section it is still filling, so the last one is added
            // here.
            sectionList.add(section);
            // Sorting happens before the no-room section is added, so that section stays first
            // whatever its label.
            Collections.sort(sectionList, (lhs, rhs) -> lhs.getSubtitle().compareToIgnoreCase(rhs.getSubtitle()));
        }
        if (unassignedRoom.size() > 0) {
            // Devices without a named room share one section with a null room and an empty title,
            // which is inserted at index 0.
            RoomSection sceneSection = new RoomSection(null, CategoryLabels.INSTANCE.roomName(context, null));
            sceneSection.setTitle("");
            sceneSection.setRoom(null);
            sceneSection.setItems(unassignedRoom);
            sectionList.add(0, sceneSection);
        }
        sortItemsInSections();
        return sectionList;
    }

    /**
     * Applies the same filters as collectEligibleDevices, except that device types in
     * DEVICES_VOICE_ASSISTANTS skip the visible-control check. Each device that passes goes to
     * rooms if its room has a name, or to unassignedRoom as a SceneDeviceItem otherwise.
     */
    protected void splitDevices(Iterable<DeviceWithStaticData> source, Collection<DeviceWithStaticData> rooms, Collection<SceneDeviceItem> unassignedRoom) {
        for (DeviceWithStaticData data : source) {
            if (triggerOnly && !isTriggerCapable(data)) {
                continue;
            }
            if (data.getDevice().invisible || isHiddenDevice(data.getDevice())) {
                continue;
            }
            if (!GlobalVariables.DEVICES_VOICE_ASSISTANTS.contains(data.getDevice().deviceType) && !triggerOnly) {
                DeviceComponentManager componentManager = new DeviceComponentManager(data);
                int bDecrement = 0;
                for (final DeviceControlComponent component : componentManager.getControlComponents()) {
                    if (component instanceof DeviceLabelComponent || component instanceof DeviceVariableComponent) {
                        bDecrement++;
                    }
                }
                int visibleThings = componentManager.getControlComponents().size() - bDecrement;
                if (visibleThings == 0 && (componentManager.getSceneActions() == null || componentManager.getSceneActions().size() == 0)) {
                    continue;
                }
            }
            // A room with a null or empty name counts as no room, so a device in an unnamed room
            // lands in the no-room section.
            if ((data.getRoom() != null) && !TextUtils.isEmpty(data.getRoom().name)) {
                rooms.add(data);
            } else {
                unassignedRoom.add(new SceneDeviceItem(data));
            }
        }
    }
}
