/*
 * Builds the item list for a scene controller: a device item with an empty description, a room
 * info item and a name item, then items switched on by resource flags: scene option (index 14),
 * associate shade (24) and delete (23). A status item (4) follows only on firmware that is not
 * new, and a default item when the status code is 2. updateDevice rebuilds the list from the
 * device id and refreshes the adapter. Each item is a VideoDeviceInfo told apart by its index.
 */
package com.prilenia.devices.fragments;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.IndexedBase;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;

public class SceneControllerFragment extends PluginsFragment {

    @Override
    protected void addDeviceItem(ArrayList<IndexedBase> items) {
        super.addDeviceItem(items);
        deviceItem.setDescription("");
    }

    @Override
    protected void loadDevice(String deviceId) {
        super.loadDevice(deviceId);
        ArrayList<IndexedBase> items = new ArrayList<>(0);
        addDeviceItem(items);
        addInfoItem(items);
        addNameItem(items);
        // Each of these three items appears only when its boolean resource is true, so builds can
        // turn them on or off without code changes.
        if(getResources().getBoolean(R.bool.showSceneOptionForSceneController)) {
            addSceneOptionItem(items);
        }
        if (getResources().getBoolean(R.bool.hasAssociateShadeButton)) {
            addAssociateShadeItem(items);
        }

        if(getResources().getBoolean(R.bool.hasDeviceDetailsDeleteButton)) {
            addDeleteItem(items);
        }
        ControllerChecks controllerChecks = ControllerChecks.INSTANCE;
        // The status item is only shown on firmware that ControllerChecks does not report as new.
        if (!ControllerChecks.isNewFirmware()) {
            addStatusItem(items);
        }
        // Status code 2 adds the default item last.
        if (getDevice().getDevice().status == 2) {
            addDefaultItem(items);
        }
        this.items = new ArrayList<>(items);
    }

    protected void addInfoItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo info = new VideoDeviceInfo();
        // Room info item with index 5, not enabled, carrying the device's room.
        info.setIndex(5);
        info.setRoom(getDevice().getRoom());
        items.add(info);
    }

    private void addSceneOptionItem(List<IndexedBase> items) {
        VideoDeviceInfo sceneItem = new VideoDeviceInfo();
        sceneItem.setIndex(14);
        sceneItem.setEnabled(true);
        sceneItem.setDevice(getDevice());
        items.add(sceneItem);
    }

    private void addNameItem(List<IndexedBase> items) {
        VideoDeviceInfo nameItem = new VideoDeviceInfo();
        nameItem.setIndex(6);
        nameItem.setEnabled(true);
        nameItem.setDescription(getDevice().getDevice().name);
        items.add(nameItem);
    }

    private void addStatusItem(List<IndexedBase> items) {
        VideoDeviceInfo statusItem = new VideoDeviceInfo();
        // Status item with index 4, enabled and bound to the device.
        statusItem.setIndex(4);
        statusItem.setEnabled(true);
        statusItem.setDevice(getDevice());
        items.add(statusItem);
    }

    private void addAssociateShadeItem(List<IndexedBase> items) {
        VideoDeviceInfo statusItem = new VideoDeviceInfo();
        // Associate shade item with index 24, enabled and bound to the device.
        statusItem.setIndex(24);
        statusItem.setEnabled(true);
        statusItem.setDevice(getDevice());
        items.add(statusItem);
    }

    @Override
    protected void setAdapter() {
        adapter.setItems((new ArrayList<>(items)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateDevice(DeviceWithStaticData device) {
        super.updateDevice(device);
        // Rebuilding from the device id picks up the new state before the adapter is refreshed.
        loadDevice(device.getDevice().idPK);
        setAdapter();
    }

    private void addDeleteItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo deviceInfoItem = new VideoDeviceInfo();
        // Delete item with index 23; it is not enabled here.
        deviceInfoItem.setIndex(23);
        deviceInfoItem.setDevice(getDevice());
        items.add(deviceInfoItem);
    }

}
