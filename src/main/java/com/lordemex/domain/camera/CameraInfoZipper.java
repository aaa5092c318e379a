/*
 * Combiner for Observable.zip that pairs a CameraStreamingInfo with a Boolean local-IP flag in a
 * kotlin Pair; RelayedCameraStreamLoader zips its two controller replies with the shared INSTANCE.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo;

import kotlin.Pair;

import rx.functions.Func2;

final class CameraInfoZipper<T1, T2, R> implements Func2<CameraStreamingInfo, Boolean, Pair<? extends CameraStreamingInfo, ? extends Boolean>> {
    public static final CameraInfoZipper INSTANCE = new CameraInfoZipper();

    CameraInfoZipper() {
    }

    @Override
    public final Pair<CameraStreamingInfo, Boolean> call(CameraStreamingInfo cameraStreamingInfo, Boolean isLocal) {
        return new Pair<>(cameraStreamingInfo, isLocal);
    }
}
