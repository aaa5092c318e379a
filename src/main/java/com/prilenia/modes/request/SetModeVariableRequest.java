package com.prilenia.modes.request;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

/**
 * This use case writes modeValue to the controller's mode variables. The value is passed on as
 * given.
 */
public class SetModeVariableRequest implements UseCase<Void> {

  private final String modeValue;

  public SetModeVariableRequest(String modeVariable) {

    this.modeValue = modeVariable;
  }

  @Override
  public e_2<Void> execute() {

    return Injection.provideNonNullController().X(Controller::getControllerConnectionService)
        .H(service -> service.executeVariableRequest(requests -> requests.setModeVariables(modeValue)))
        .f(RxUtils.applySchedulers());
  }
}
