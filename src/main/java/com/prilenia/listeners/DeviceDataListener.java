/*
 * Callback that receives one device together with its static data.
 */
package com.prilenia.listeners;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public interface DeviceDataListener {

    void onDeviceData(DeviceWithStaticData device);
}
