package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.ResponseCameraDiscovery;
import com.lordemex.data.utils.Func1NonNull;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import kotlin.c0.e.l_2;

import n.e_2;
import n.n.f_2;

/**
 * Asks the current controller to force camera detection at one address and reports the success
 * flag of the response.
 */
public final class CameraDiscoveryStarter implements UseCase<Boolean> {
    private final String cameraAddress;

    public CameraDiscoveryStarter(String cameraAddress) {
        this.cameraAddress = cameraAddress;
    }

    @Override
    public e_2<Boolean> execute() {
        // The steps run in this order: controller, its connection service, the detection request,
        // then the success flag.
        e_2<Boolean> f = Injection.provideNonNullController()
                .X(ControllerToConnectionMapper.INSTANCE)
                .H(new f_2<ControllerConnectionService, e_2<? extends ResponseCameraDiscovery>>() {
                    @Override
                    public final e_2<? extends ResponseCameraDiscovery> call(ControllerConnectionService conn) {
                        return conn.executeControllerRequest(new Func1NonNull<ControllerRequests, e_2<ResponseCameraDiscovery>>() {
                            @Override
                            public final e_2<ResponseCameraDiscovery> call(ControllerRequests requests) {
                                return requests.startCameraForceDetection(CameraDiscoveryStarter.getCameraAddress(CameraDiscoveryStarter.this));
                            }
                        });
                    }
                })
                .X(DiscoverySuccessMapper.INSTANCE)
                .f(RxUtils.applySchedulers());
        l_2.d(f, "Injection.provideNonNull\u2026xUtils.applySchedulers())");
        return f;
    }

    /**
     * A static accessor that lets the anonymous request callback read the address.
     */
    public static final String getCameraAddress(CameraDiscoveryStarter camera) {
        return camera.cameraAddress;
    }
}
