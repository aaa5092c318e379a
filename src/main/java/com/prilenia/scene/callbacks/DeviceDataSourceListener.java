/*
 * Callback for a chosen device and for requests to refresh the device data source.
 */
package com.prilenia.scene.callbacks;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public interface DeviceDataSourceListener {
    void onDeviceSelected(DeviceWithStaticData device);

    void refreshDataSource();
}
