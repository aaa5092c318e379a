package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.AuthorizationUrl;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

/**
 * Goes from the injected non-null controller to its connection service, then requests the
 * authorization URL, using the stateless singletons in this package.
 */
public final class AuthorizationUrlUseCase implements UseCase<AuthorizationUrl>{
  @Override public e_2<AuthorizationUrl> execute() {
    return Injection.provideNonNullController()
        .X(ControllerConnectionMapper.INSTANCE)
        .H(EcobeeAuthRequester.INSTANCE)
        .f(RxUtils.applySchedulers());
  }
}
