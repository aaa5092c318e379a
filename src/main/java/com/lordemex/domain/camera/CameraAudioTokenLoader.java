/*
 * Fetches a streaming token for a camera's audio stream: the non-null controller is mapped to its
 * connection by CameraAudioConnectionSelector, the connection runs a camera proxy request, and
 * getCameraAudioStreamingToken is called with the port, camera id and local port. The
 * CameraStreamingTokenResult is emitted on the RxUtils schedulers; RelayedCameraStreamLoader uses
 * it when the controller is not on a local IP.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.http.controller.camera.CameraProxyRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingTokenResult;
import com.lordemex.data.utils.Func1NonNull;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;
import rx.functions.Func1;

public final class CameraAudioTokenLoader implements UseCase<CameraStreamingTokenResult> {
    private final String cameraId;
    private final String localPort;
    private final String port;

    /**
     * Mind the argument order: the constructor takes port before localPort, while the request
     * below takes port, cameraId, then localPort.
     */
    public CameraAudioTokenLoader(String cameraId, String port, String localPort) {
        this.cameraId = cameraId;
        this.port = port;
        this.localPort = localPort;
    }

    @Override
    public Observable<CameraStreamingTokenResult> execute() {
        Observable<CameraStreamingTokenResult> tokenObservable = Injection.provideNonNullController().map(CameraAudioConnectionSelector.INSTANCE).flatMap(new Func1<ControllerConnectionService, Observable<? extends CameraStreamingTokenResult>>() {
            @Override
            public final Observable<? extends CameraStreamingTokenResult> call(ControllerConnectionService connection) {
                return connection.executeCameraProxyRequest(new Func1NonNull<CameraProxyRequests, Observable<CameraStreamingTokenResult>>() {
                    @Override
                    public final Observable<CameraStreamingTokenResult> call(CameraProxyRequests requests) {
                        return requests.getCameraAudioStreamingToken(CameraAudioTokenLoader.this.port, CameraAudioTokenLoader.this.cameraId, CameraAudioTokenLoader.this.localPort);
                    }
                });
            }
        }).compose(RxUtils.applySchedulers());
        return tokenObservable;
    }
}
