package com.lordemex.domain.device.source;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.utils.DeviceUtils;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import n.e_2;

public class HttpDevicesSource implements UseCase<List<HttpDevice>> {

    @Override
    public e_2<List<HttpDevice>> execute() {
        // Drops null device lists before converting them to HttpDevices.
        return new UserDevicesSource().execute()
                .C(ObjectUtils::nonNull)
                .X(DeviceUtils::devicesListToHttpDevices);
    }
}
