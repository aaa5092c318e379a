/*
 * Builds an EXEC command for one device action and service, then sends it to the device through
 * the current controller's connection service. The constructor flattens the command parameter
 * items into a name-to-value map, which every execute call reuses.
 */
package com.lordemex.domain.controller.requests;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.mqtt.models.MqttCommand;
import com.lordemex.data.service.mios.mqtt.models.RequestType;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ExecuteDeviceCommand implements UseCase<Object> {

  private String action;
  private String deviceId;
  private String serviceName;
  private Map<String, Object> params = new HashMap<>();

  public ExecuteDeviceCommand(String action,
                              String deviceId,
                              String serviceName,
                              List<ControlStateCommandParametersItem> parameters) {
    this.action = action;
    this.deviceId = deviceId;
    this.serviceName = serviceName;
    // A null list leaves params empty. Items with the same name keep the last value: two items
    // named "level" with 10 then 20 send 20.
    if (parameters != null) {
      for (ControlStateCommandParametersItem p : parameters) {
        params.put(p.name, p.value);
      }
    }
  }

  @Override
  public Observable<Object> execute() {
    return Injection.provideNonNullController()
      .map(Controller::getControllerConnectionService)
      .flatMap(controllerConnectionService -> {
        // The command is built inside flatMap, so it is created only once a controller has been
        // provided.
        MqttCommand.Request mqttCommand = new MqttCommand.MqttRequestBuilder()
          .setRequestType(RequestType.EXEC)
          .setAction(action)
          .setDeviceId(deviceId)
          .setService(serviceName)
          .setParams(params)
          .create();

        return controllerConnectionService.sendCommandToDevice(mqttCommand);
      })
      .compose(RxUtils.applySchedulers());
  }
}
