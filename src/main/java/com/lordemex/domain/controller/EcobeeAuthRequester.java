/*
 * A stateless function used in the flatMap of AuthorizationUrlUseCase: given a connection service,
 * it runs the request that EcobeeAuthUrlMapper describes and returns the resulting Observable.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.AuthorizationUrl;

import rx.Observable;
import rx.functions.Func1;

final class EcobeeAuthRequester<T, R> implements
    Func1<ControllerConnectionService, Observable<? extends AuthorizationUrl>> {
  public static final EcobeeAuthRequester INSTANCE = new EcobeeAuthRequester();

  @Override
  public  Observable<? extends AuthorizationUrl> call(ControllerConnectionService it) {
    return it.executeControllerRequest(EcobeeAuthUrlMapper.INSTANCE);
  }
}
