/*
 * Writes the AuthorizationCode variable of one device under a given service id by sending an
 * lu-variable set request through the current controller's connection service.
 */
package com.lordemex.domain.controller.requests;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class SetDeviceAuthorizationCode implements UseCase<String> {

  private final String pkDevice;
  private final String authorizationCode;
  private final String serviceId;

  public SetDeviceAuthorizationCode(String pkDevice, String authorizationCode, String serviceId) {
    this.pkDevice = pkDevice;
    this.authorizationCode = authorizationCode;
    this.serviceId = serviceId;
  }

  @Override
    public Observable<String> execute() {
        // The request is made of the keys DeviceNum, Variable, serviceId and Value. Value carries
        // the code unchanged, and a null argument is stored as a null value.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("DeviceNum", pkDevice);
        parameters.put("Variable", "AuthorizationCode");
        parameters.put("serviceId", serviceId);
        parameters.put("Value", authorizationCode);

        // The shared mapper turns the controller into its connection service before the request is
        // sent.
        return Injection.provideNonNullController()
                .map(ControllerToConnectionService.instance)
                .flatMap(new SetLuVariableRequest<>(parameters))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(RxUtils.applySchedulers());
    }
}
