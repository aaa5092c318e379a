/*
 * Builds the item list for a single Hue lamp: a status item (index 3) unless the status code is 2,
 * a room info item, a settings item, and a default item when the status code is 2. No device item
 * is added by loadDevice. updateDevice does not rebuild the list; after the superclass call it
 * only hides the progress bar.
 */
package com.prilenia.devices.fragments;

import com.prilenia.devices.components.IndexedBase;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;

public class PhilipsHueLampFragment extends PluginsFragment {

    @Override
    protected void loadDevice(String deviceId) {
        super.loadDevice(deviceId);
        ArrayList<IndexedBase> items = new ArrayList<>(0);
        // Status code 2 swaps the status item for the default item added at the end.
        if (getDevice().getDevice().status != 2) {
            addStatusItem(items);
        }
        addInfoItem(items);
        addSettingsItem(items);

        if (getDevice().getDevice().status == 2) {
            addDefaultItem(items);
        }
        this.items = new ArrayList<>(items);
    }

    @Override
    protected void addDeviceItem(ArrayList<IndexedBase> items) {
        super.addDeviceItem(items);
        // Clears the description the superclass put on the shared device item.
        deviceItem.setDescription("");
    }

    private void addSettingsItem(List<IndexedBase> items) {
        VideoDeviceInfo settings = new VideoDeviceInfo();
        settings.setIndex(14);
        settings.setEnabled(true);
        settings.setDevice(getDevice());
        items.add(settings);
    }

    private void addInfoItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo info = new VideoDeviceInfo();
        info.setIndex(5);
        info.setRoom(getDevice().getRoom());
        items.add(info);
    }

    /**
     * Status item carries only index 3, with no device or room attached.
     */
    private void addStatusItem(ArrayList<IndexedBase> items) {
        IndexedBase status = new VideoDeviceInfo();
        status.setIndex(3);
        items.add(status);
    }

    @Override
    protected void setAdapter() {
        adapter.setItems((new ArrayList<>(items)));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateDevice(DeviceWithStaticData device) {
        super.updateDevice(device);
        showProgressBar(false);
    }
}
