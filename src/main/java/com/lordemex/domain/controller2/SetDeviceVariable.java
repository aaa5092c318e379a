/*
 * Holds a variable name, value, service and device. On execute it resolves the current controller
 * and writes the value through its connection service's variable requests, on the schedulers
 * RxUtils applies. It mirrors GetDeviceVariable and borrows that class's gateway device id, so a
 * default write targets the device a default read does.
 */
package com.lordemex.domain.controller2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.CommandConstants;
import com.lordemex.data.service.mios.http.controller.variable.UserDataVariableRequests;
import com.lordemex.data.utils.Func1NonNull;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Writes one variable of a device on the current controller. Without a service and device, the
 * variable is the gateway's own (device 0, HomeAutomationGateway1), where the house mode settings
 * and controller options live.
 */
public class SetDeviceVariable implements UseCase<Void> {

    private final String variable;
    /**
     * Passed to setVariable unchanged, as text.
     */
    private final String value;
    private final String serviceId;
    private final String deviceId;

    public SetDeviceVariable(String variable, String value) {
        this(variable, value, CommandConstants.HomeAutomationGateway1_SERVICE_ID, GetDeviceVariable.GATEWAY_DEVICE_ID);
    }

    public SetDeviceVariable(String variable, String value, String serviceId, String deviceId) {
        this.variable = variable;
        this.value = value;
        this.serviceId = serviceId;
        this.deviceId = deviceId;
    }

    @Override
    public Observable<Void> execute() {
        // The result type is Void, so the signals that matter to a subscriber are completion for
        // success and error for failure.
        return Injection.provideNonNullController()
                .flatMap(controller -> controller.getControllerConnectionService()
                        .executeVariableRequest(new Func1NonNull<UserDataVariableRequests, Observable<Void>>() {
                            @Override
                            public Observable<Void> call(UserDataVariableRequests requests) {
                                // The arguments go in device, service, variable, value order. The
                                // constructor takes them as variable, value, service, device.
                                return requests.setVariable(deviceId, serviceId, variable, value);
                            }
                        }))
                .compose(RxUtils.applySchedulers());
    }
}
