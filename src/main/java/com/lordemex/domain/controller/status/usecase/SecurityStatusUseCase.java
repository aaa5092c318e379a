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
 * The security card of a legacy controller, from the devices of its user data: how many security
 * sensors are armed and tripped, and how many security sensors there are (both 0 when it has
 * none). Only devices of the HTTP user data carry the sensor variables.
 */
public class SecurityStatusUseCase implements UseCase<Pair<Integer, Integer>> {

    private static final String SECURITY_SENSOR_SERVICE = "urn:micasaverde-com:serviceId:SecuritySensor1";

    @Override
    public Observable<Pair<Integer, Integer>> execute() {
        return Injection.provideNonNullController()
                .flatMap(controller -> controller.getUserDataProvider().getUserDataDevices().take(1))
                .map(SecurityStatusUseCase::count)
                .compose(RxUtils.applySchedulers());
    }

    private static Pair<Integer, Integer> count(List<Device> devices) {
        int sensors = 0;
        int armedTripped = 0;
        for (Device device : devices) {
            if (!(device instanceof HttpDevice) || ((HttpDevice) device).states == null) {
                continue;
            }
            Map<String, HttpDeviceState> variables = ((HttpDevice) device).states.get(SECURITY_SENSOR_SERVICE);
            if (variables == null) {
                continue;
            }
            sensors++;
            HttpDeviceState state = variables.get("ArmedTripped");
            if (state != null && "1".equals(state.value)) {
                armedTripped++;
            }
        }
        return new Pair<>(armedTripped, sensors);
    }
}
