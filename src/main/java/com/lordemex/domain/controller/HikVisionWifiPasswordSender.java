/*
 * Sends a Wi-Fi password to a camera at the given address over a newly built connection service.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.controller.HikVisionCameraConnection;
import com.lordemex.data.service.mios.models.controller.WirelessPassword;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class HikVisionWifiPasswordSender implements UseCase<Void> {

    private String address;
    private WirelessPassword password;

    public HikVisionWifiPasswordSender(String address,
                                       WirelessPassword password) {
        this.address = address;
        this.password = password;
    }

    @Override
    public Observable<Void> execute() {
        return HikVisionCameraConnection.buildHikVisionConnectionService(address)
                .sendPasswordToWifi(password)
                .onErrorReturn(err -> {
                    // ignore error
                    return null;
                })
                .compose(RxUtils.applySchedulers());
    }

}
