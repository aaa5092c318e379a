package com.lordemex.domain.controller;

import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.AuthorizationUrl;

import n.e_2;
import n.n.f_2;

final class EcobeeAuthRequester<T, R> implements
    f_2<ControllerConnectionService, e_2<? extends AuthorizationUrl>> {
  public static final EcobeeAuthRequester INSTANCE = new EcobeeAuthRequester();

  /**
   * Passes the shared URL mapper instead of a new lambda, so no function object is created per
   * call.
   */
  @Override
  public  e_2<? extends AuthorizationUrl> call(ControllerConnectionService it) {
    return it.executeControllerRequest(EcobeeAuthUrlMapper.INSTANCE);
  }
}
