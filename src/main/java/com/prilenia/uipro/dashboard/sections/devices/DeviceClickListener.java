/*
 * Callbacks that a DeviceItem calls on a tap or a select, passing its wrapped device.
 */
package com.prilenia.uipro.dashboard.sections.devices;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public interface DeviceClickListener {
    void onDeviceClicked(DeviceWithStaticData deviceWithStaticData);

    void onDeviceSelected(DeviceWithStaticData deviceWithStaticData);
}
