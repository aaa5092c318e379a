/*
 * Gets the controller's modes variables as a string. It takes the non-null controller from
 * Injection, gets its connection service, runs the modes-variable request, and applies RxUtils
 * schedulers.
 */
package com.prilenia.modes.request;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;

import rx.Observable;

public class ModesFetcher {
  public Observable<String> fetchModes() {

    return Injection.provideNonNullController().map(Controller::getControllerConnectionService)
        .flatMap(service -> service.executeVariableRequest(requests -> requests.getModesVariables()))
        .compose(RxUtils.applySchedulers());
  }
}
