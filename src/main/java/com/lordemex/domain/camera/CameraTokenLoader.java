/*
 * Resolves the current controller and takes its connection service. It then asks the camera proxy
 * for a streaming token for one camera and port, delivering the result on the schedulers RxUtils
 * applies.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.camera.CameraProxyRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingTokenResult;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Requests the token a camera's remote video stream carries, through the controller's camera proxy
 * requests, as CameraAudioTokenLoader does for audio.
 */
public final class CameraTokenLoader implements UseCase<CameraStreamingTokenResult> {
    private final String cameraId;
    /**
     * getCameraStreamingToken takes the port first, the reverse of this constructor's argument
     * order.
     */
    private final String port;

    public CameraTokenLoader(String cameraId, String port) {
        this.cameraId = cameraId;
        this.port = port;
    }

    @Override
    public Observable<CameraStreamingTokenResult> execute() {
        // flatMap passes on the token request's emission and error, so a failed request fails this
        // stream.
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(connection -> connection.executeCameraProxyRequest(
                        (CameraProxyRequests requests) -> requests.getCameraStreamingToken(port, cameraId)))
                .compose(RxUtils.applySchedulers());
    }
}
