package com.lordemex.domain.controller;

import com.lordemex.data.controller.HikVisionCameraConnection;
import com.lordemex.data.service.mios.models.controller.AccessPointList;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class HikVisionWifiLoader implements UseCase<AccessPointList> {

    private String address;

    public HikVisionWifiLoader(String address) {
        this.address = address;
    }

    @Override
    public e_2<AccessPointList> execute() {
        // A new connection service for the stored address is built on every execution.
        return HikVisionCameraConnection.buildHikVisionConnectionService(address)
                .getWifiListForHikVision()
                .f(RxUtils.applySchedulers());
    }
}
