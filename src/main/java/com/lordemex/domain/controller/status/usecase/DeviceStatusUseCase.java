package com.lordemex.domain.controller.status.usecase;

import androidx.core.util.Pair;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The status card of a legacy controller, from the devices of its user data: how many devices
 * the controller cannot reach (CommFailure other than 0) and how many devices there are (both 0
 * when it has none). Only devices of the HTTP user data carry the variable.
 */
public class DeviceStatusUseCase implements UseCase<Pair<Integer, Integer>> {

    private static final String HA_DEVICE_SERVICE = "urn:micasaverde-com:serviceId:HaDevice1";

    @Override
    public Observable<Pair<Integer, Integer>> execute() {
        return Injection.provideNonNullController()
                .flatMap(controller -> controller.getUserDataProvider().getUserDataDevices().take(1))
                .map(DeviceStatusUseCase::count)
                .compose(RxUtils.applySchedulers());
    }

    private static Pair<Integer, Integer> count(List<Device> devices) {
        int failed = 0;
        for (Device device : devices) {
            if (!(device instanceof HttpDevice) || ((HttpDevice) device).states == null) {
                continue;
            }
            Map<String, HttpDeviceState> variables = ((HttpDevice) device).states.get(HA_DEVICE_SERVICE);
            HttpDeviceState state = variables == null ? null : variables.get("CommFailure");
            if (state != null && state.value != null && !"0".equals(state.value)) {
                failed++;
            }
        }
        return new Pair<>(failed, devices.size());
    }
}
