package com.lordemex.domain.controller;

import com.lordemex.data.controller.HikVisionCameraConnection;
import com.lordemex.data.service.mios.http.retrofit.MiosWifiController;
import com.lordemex.data.service.mios.models.controller.CameraInfoHikVision;
import com.lordemex.domain.usecase.StartupHolder;

import i.a.p_2;

public final class HikVisionCameraInfoUseCase implements StartupHolder<CameraInfoHikVision> {
  private final String verificationCode;

  public HikVisionCameraInfoUseCase(String verificationCode) {
    this.verificationCode = verificationCode;
  }

  /**
   * Does not go through Injection. It builds a new connection from the verification code on every
   * call, so calls share no connection state.
   */
  @Override public p_2<CameraInfoHikVision> execute() {
    MiosWifiController controller = HikVisionCameraConnection
        .buildHikVisionConnectionService(verificationCode);
    p_2<CameraInfoHikVision> request = controller
        .getMacToHikVision()
        .subscribeOn(i.a.o0.a.b());
    return request;
  }
}
