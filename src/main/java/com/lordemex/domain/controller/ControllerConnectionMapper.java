/*
 * A stateless function that maps a controller to its connection service; AuthorizationUrlUseCase
 * uses its single shared INSTANCE in a map step.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.service.ControllerConnectionService;

import rx.functions.Func1;

final class ControllerConnectionMapper<T, R> implements Func1<Controller, ControllerConnectionService> {
  public static final ControllerConnectionMapper INSTANCE = new ControllerConnectionMapper();

  @Override public  ControllerConnectionService call(Controller controller) {
    return controller.getControllerConnectionService();
  }
}
