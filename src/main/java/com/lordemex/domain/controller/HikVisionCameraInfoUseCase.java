/*
 * Reads camera information over a connection built from a verification code, using RxJava 2 types
 * rather than the RxJava 1 types of the other use cases. Each execute() builds a new connection
 * service. The request subscribes on the io scheduler and has no observeOn, so callers choose the
 * thread they observe on.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.controller.HikVisionCameraConnection;
import com.lordemex.data.service.mios.http.retrofit.MiosWifiController;
import com.lordemex.data.service.mios.models.controller.CameraInfoHikVision;
import com.lordemex.domain.usecase.Rx2UseCase;

import io.reactivex.Observable;

public final class HikVisionCameraInfoUseCase implements Rx2UseCase<CameraInfoHikVision> {
  private final String verificationCode;

  public HikVisionCameraInfoUseCase(String verificationCode) {
    this.verificationCode = verificationCode;
  }

  @Override public Observable<CameraInfoHikVision> execute() {
    MiosWifiController controller = HikVisionCameraConnection
        .buildHikVisionConnectionService(verificationCode);
    Observable<CameraInfoHikVision> request = controller
        .getMacToHikVision()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    return request;
  }
}
