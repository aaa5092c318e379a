/*
 * Builds a read of one variable, given by device, service and variable name. On execute it
 * resolves the current controller and runs the read through its connection service's variable
 * requests. The text the request returns is emitted on the schedulers RxUtils applies.
 * SetDeviceVariable reuses the gateway id defined here, so reads and writes without a device reach
 * the same one.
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
 * Reads one variable of a device on the current controller, as text. Without a service and
 * device, the variable is the gateway's own (device 0, HomeAutomationGateway1).
 */
public class GetDeviceVariable implements UseCase<String> {

    /**
     * Package-private so that SetDeviceVariable's default target matches this class's.
     */
    static final String GATEWAY_DEVICE_ID = "0";

    private final String variable;
    private final String serviceId;
    private final String deviceId;

    public GetDeviceVariable(String variable) {
        this(variable, CommandConstants.HomeAutomationGateway1_SERVICE_ID, GATEWAY_DEVICE_ID);
    }

    public GetDeviceVariable(String variable, String serviceId, String deviceId) {
        this.variable = variable;
        this.serviceId = serviceId;
        this.deviceId = deviceId;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideNonNullController()
                .flatMap(controller -> controller.getControllerConnectionService()
                        .executeVariableRequest(new Func1NonNull<UserDataVariableRequests, Observable<String>>() {
                            @Override
                            public Observable<String> call(UserDataVariableRequests requests) {
                                // The arguments go in device, service, variable order, the reverse
                                // of the constructor's variable, service, device order.
                                return requests.getVariable(deviceId, serviceId, variable);
                            }
                        }))
                .compose(RxUtils.applySchedulers());
    }
}
