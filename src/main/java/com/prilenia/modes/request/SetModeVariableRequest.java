/*
 * Use case that writes a mode value to the controller. execute gets the non-null controller from
 * Injection, then its connection service. It then issues the set-modes-variables request with the
 * value given at construction, and applies RxUtils schedulers.
 */
package com.prilenia.modes.request;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class SetModeVariableRequest implements UseCase<Void> {

  private final String modeValue;

  public SetModeVariableRequest(String modeVariable) {

    this.modeValue = modeVariable;
  }

  @Override
  public Observable<Void> execute() {

    return Injection.provideNonNullController().map(Controller::getControllerConnectionService)
        .flatMap(service -> service.executeVariableRequest(requests -> requests.setModeVariables(modeValue)))
        .compose(RxUtils.applySchedulers());
  }
}
