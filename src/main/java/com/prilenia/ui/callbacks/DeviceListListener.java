/*
 * Callback that receives the loaded device groups.
 */
package com.prilenia.ui.callbacks;

import com.prilenia.devices.components.DeviceGroup;

import java.util.ArrayList;

public interface DeviceListListener {
    void onDevicesLoaded(ArrayList<DeviceGroup> devices);
}
