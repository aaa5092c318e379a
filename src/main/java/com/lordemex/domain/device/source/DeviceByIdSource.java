/*
 * Looks up one device with its static data by id, filtering each list that
 * DevicesWithStaticDataSource emits and passing on the matching entry, so it re-emits whenever
 * that source emits a new list.
 */
package com.lordemex.domain.device.source;

import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import rx.Observable;

public class DeviceByIdSource implements UseCase<DeviceWithStaticData> {

    private final String deviceId;

    public DeviceByIdSource(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public Observable<DeviceWithStaticData> execute() {
        return new DevicesWithStaticDataSource().execute()
                    .map(devices -> {
                        // Stays null when the list is null or holds no device with this id, so
                        // subscribers get a null item rather than an error.
                        DeviceWithStaticData requiredDevice = null;
                        if (devices != null) {
                            for (DeviceWithStaticData deviceWithStaticData : devices) {
                                if (deviceId.equals(deviceWithStaticData.getDevice().id)) {
                                    requiredDevice = deviceWithStaticData;
                                    break;
                                }
                            }
                        }
                        return requiredDevice;
                    })
                    .compose(RxUtils.applySchedulers());
    }
}
