/*
 * Sends a delete action for one device through the current controller's connection service and,
 * once the request stream completes, optionally starts a controller pairing reload. The parameter
 * map is built afresh on each execute call, so repeated calls send identical requests.
 */
package com.lordemex.domain.controller.requests;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controllerPairing.ControllerPairingReloadRequest;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DeleteDeviceAction implements UseCase<String> {

  private final String deviceId;
  private boolean showErrors = false;

  public DeleteDeviceAction(String deviceId, boolean showErrorNotifications) {
    this.deviceId = deviceId;
    showErrors = showErrorNotifications;
  }

  /**
   * Acts only when showErrors was set; errors from the reload are turned into their message, and
   * its subscription is not kept.
   */
  private void reportFailure() {
    if (showErrors) {
      new ControllerPairingReloadRequest().execute().onErrorReturn((Throwable::getMessage)).subscribe();
    }
  }

    @Override
    public Observable<String> execute() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("action", "delete");
        parameters.put("device", deviceId);

        // reportFailure runs only on normal completion; an error from the controller lookup or the
        // request skips it.
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnectionService -> controllerConnectionService.executeControllerRequest((ControllerRequests controllerRequests) -> controllerRequests.sendDeviceAction(parameters)))
                .doOnCompleted(this::reportFailure)
                .compose(RxUtils.applySchedulers());
    }

}
