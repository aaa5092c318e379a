package com.prilenia.modes.request;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;

import n.e_2;

public class ModesFetcher {
  public e_2<String> fetchModes() {

    // Gets the controller's connection service, then runs the modes-variable request through it.
    return Injection.provideNonNullController().X(Controller::getControllerConnectionService)
        .H(service -> service.executeVariableRequest(requests -> requests.getModesVariables()
            .h0(throwable -> throwable.getMessage()))
            .h0(throwable -> throwable.getMessage()))
        .f(RxUtils.applySchedulers());
  }
}
