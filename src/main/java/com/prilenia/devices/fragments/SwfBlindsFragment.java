/*
 * Builds the main screen for an SWF blinds device: the shared device item and a hidden title item,
 * with the inherited title view set to the device name. The device item is filled here with the
 * battery level as its priority rather than through the superclass.
 */
package com.prilenia.devices.fragments;

import com.prilenia.devicehelpers.DeviceStateHelper;
import com.prilenia.devices.components.IndexedBase;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;

import java.util.ArrayList;

public class SwfBlindsFragment extends PluginsFragment {

    @Override
    protected void loadDevice(String deviceId) {
        super.loadDevice(deviceId);
        ArrayList<IndexedBase> items = new ArrayList<>(0);
        addDeviceItem(items);
        addTitleItem(items);
        // The visible title comes from the title view, since the title item is hidden.
        titleView.setText(getDevice().getDevice().name);
        this.items = items;
    }

    @Override
    protected void addDeviceItem(ArrayList<IndexedBase> items) {
        // The superclass method is not called; the inherited deviceItem gets index 1, the battery
        // level read from the device states as its priority, and the device.
        deviceItem.setIndex(1);
        deviceItem.setPriority(DeviceStateHelper.getBatteryLevel(getDevice().getDevice().states));
        deviceItem.setDevice(getDevice());
        items.add(deviceItem);
    }

    private void addTitleItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo titleItem = new VideoDeviceInfo();
        titleItem.setIndex(21);
        titleItem.setDescription(getDevice().getDevice().name);
        titleItem.setDevice(getDevice());
        // Hidden title item with index 21 that still carries the device name and device.
        titleItem.setVisible(false);
        items.add(titleItem);
    }

    @Override
    protected void setAdapter() {
        adapter.setItems((new ArrayList<>(items)));
        adapter.notifyDataSetChanged();
    }
}
