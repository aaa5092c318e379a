package com.lordemex.domain.controller;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.service.ControllerConnectionService;

import n.n.f_2;

/**
 * Stateless, so the single shared raw-typed INSTANCE serves every caller and every controller.
 */
final class ControllerConnectionMapper<T, R> implements f_2<Controller, ControllerConnectionService> {
  public static final ControllerConnectionMapper INSTANCE = new ControllerConnectionMapper();

  @Override public  ControllerConnectionService call(Controller controller) {
    return controller.getControllerConnectionService();
  }
}
