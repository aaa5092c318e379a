/*
 * Turns each device list from UserDevicesSource into HttpDevice objects through DeviceUtils,
 * dropping null lists instead of passing them to the converter.
 */
package com.lordemex.domain.device.source;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.utils.DeviceUtils;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class HttpDevicesSource implements UseCase<List<HttpDevice>> {

    @Override
    public Observable<List<HttpDevice>> execute() {
        return new UserDevicesSource().execute()
                .filter(ObjectUtils::nonNull)
                .map(DeviceUtils::devicesListToHttpDevices);
    }
}
