/*
 * Builds the advanced settings list for an SWF blinds device: a name item, a room info item, an
 * advanced item (index 22) and a delete item (index 23), with no device item. After filling the
 * list it sets the inherited title view to the advanced settings string, so titleView must already
 * exist when loadDevice runs. setAdapter gives the adapter a copy of the list.
 */
package com.prilenia.devices.fragments;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.IndexedBase;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;

import java.util.ArrayList;

public class SwfBlindsAdvanceSettingsFragment extends PluginsFragment {

    @Override
    protected void loadDevice(String deviceId) {
        super.loadDevice(deviceId);
        ArrayList<IndexedBase> items = new ArrayList<>(0);
        addNameItem(items);
        addInfoItem(items);
        addAdvancedItem(items);
        addDeleteItem(items);
        // The local list itself becomes the field; the adapter still gets its own copy in
        // setAdapter.
        this.items = items;
        showAdvancedTitle();
    }

    private void showAdvancedTitle() {
        titleView.setText(getResources().getString(R.string.ui7_advanced_settings));
    }

    private void addDeleteItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo deviceInfoItem = new VideoDeviceInfo();
        deviceInfoItem.setIndex(23);
        deviceInfoItem.setDevice(getDevice());
        items.add(deviceInfoItem);
    }

    private void addAdvancedItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo advancedItem = new VideoDeviceInfo();
        // Advanced item with index 22, bound to the device and not enabled.
        advancedItem.setIndex(22);
        advancedItem.setDevice(getDevice());
        items.add(advancedItem);
    }

    protected void addInfoItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo info = new VideoDeviceInfo();
        // Room info item with index 5 carrying the device's room.
        info.setIndex(5);
        info.setRoom(getDevice().getRoom());
        items.add(info);
    }

    protected void addNameItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo name = new VideoDeviceInfo();
        name.setIndex(6);
        name.setDescription(getDevice().getDevice().name);
        items.add(name);
    }

    @Override
    protected void setAdapter() {
        adapter.setItems((new ArrayList<>(items)));
        adapter.notifyDataSetChanged();
    }
}
