/*
 * Lists the Wi-Fi access points seen by a camera at the given address, building a new connection
 * service on each execute call and running the request on the shared schedulers.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.controller.HikVisionCameraConnection;
import com.lordemex.data.service.mios.models.controller.AccessPointList;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class HikVisionWifiLoader implements UseCase<AccessPointList> {

    private String address;

    public HikVisionWifiLoader(String address) {
        this.address = address;
    }

    @Override
    public Observable<AccessPointList> execute() {
        return HikVisionCameraConnection.buildHikVisionConnectionService(address)
                .getWifiListForHikVision()
                .compose(RxUtils.applySchedulers());
    }
}
