/*
 * Starts forced camera detection for one address on the controller and reports whether it
 * succeeded. Control flows from the non-null controller stream to its connection service through
 * ControllerToConnectionMapper, then into the startCameraForceDetection request, whose response
 * DiscoverySuccessMapper reduces to its success flag. The chain runs on the shared schedulers, and
 * controller or request errors pass through to the subscriber.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.ResponseCameraDiscovery;
import com.lordemex.data.utils.Func1NonNull;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class CameraDiscoveryStarter implements UseCase<Boolean> {
    private final String cameraAddress;

    public CameraDiscoveryStarter(String cameraAddress) {
        this.cameraAddress = cameraAddress;
    }

    @Override
    public Observable<Boolean> execute() {
        Observable<Boolean> discovery = Injection.provideNonNullController()
                .map(ControllerToConnectionMapper.INSTANCE)
                .flatMap(new Func1<ControllerConnectionService, Observable<? extends ResponseCameraDiscovery>>() {
                    @Override
                    public final Observable<? extends ResponseCameraDiscovery> call(ControllerConnectionService conn) {
                        return conn.executeControllerRequest(new Func1NonNull<ControllerRequests, Observable<ResponseCameraDiscovery>>() {
                            @Override
                            public final Observable<ResponseCameraDiscovery> call(ControllerRequests requests) {
                                // Reads the address through the static getCameraAddress accessor,
                                // passing the outer instance explicitly from inside the nested
                                // anonymous classes.
                                return requests.startCameraForceDetection(CameraDiscoveryStarter.getCameraAddress(CameraDiscoveryStarter.this));
                            }
                        });
                    }
                })
                .map(DiscoverySuccessMapper.INSTANCE)
                .compose(RxUtils.applySchedulers());
        // Throws at assembly time if the composed observable is null, so execute never hands back
        // a null stream.
        Intrinsics.checkNotNullExpressionValue(discovery, "Injection.provideNonNull\u2026xUtils.applySchedulers())");
        return discovery;
    }

    public static final String getCameraAddress(CameraDiscoveryStarter camera) {
        return camera.cameraAddress;
    }
}
