/*
 * A stateless request description passed to executeControllerRequest: given the controller's
 * request interface, it returns the getEcobeeAuthUrl Observable. It implements Func1NonNull rather
 * than Func1.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.AuthorizationUrl;
import com.lordemex.data.utils.Func1NonNull;

import rx.Observable;

final class EcobeeAuthUrlMapper<T, R> implements Func1NonNull<ControllerRequests, Observable<AuthorizationUrl>> {
  public static final EcobeeAuthUrlMapper INSTANCE = new EcobeeAuthUrlMapper();

  @Override public  Observable<AuthorizationUrl> call(ControllerRequests userDataVariableRequests) {
    return userDataVariableRequests.getEcobeeAuthUrl();
  }
}
