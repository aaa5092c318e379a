/*
 * Gets an authorization URL from the injected controller. The controller is mapped to its
 * connection service, that service runs the auth URL request through EcobeeAuthRequester, and the
 * shared schedulers are applied.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.AuthorizationUrl;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public final class AuthorizationUrlUseCase implements UseCase<AuthorizationUrl>{
  @Override public Observable<AuthorizationUrl> execute() {
    return Injection.provideNonNullController()
        .map(ControllerConnectionMapper.INSTANCE)
        .flatMap(EcobeeAuthRequester.INSTANCE)
        .compose(RxUtils.applySchedulers());
  }
}
