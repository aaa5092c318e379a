/*
 * Loads a camera's audio streaming info and, when the controller is remote, rewrites its URI to
 * pass through a relay with a token. The connection sends getCameraAudioStreamingInfo and
 * isControllerLocalIP together and CameraInfoZipper pairs their values. A local controller gets
 * the info unchanged; otherwise CameraAudioTokenLoader fetches a token for the info's port and the
 * given local port, and the URI is rebuilt from relayTokenPath, the token, relayTargetQueryName
 * and the old URI. The result is emitted on the RxUtils schedulers.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingTokenResult;
import com.lordemex.data.utils.Func1NonNull;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import kotlin.Pair;

import rx.Observable;
import rx.functions.Func1;

public final class RelayedCameraStreamLoader implements UseCase<CameraStreamingInfo> {
    private final String cameraId;
    private final String localPort;
    private final String relayTargetQueryName;
    private final String relayTokenPath;

    /**
     * relayTokenPath and relayTargetQueryName are inserted into the rebuilt URI exactly as given,
     * with no encoding.
     */
    public RelayedCameraStreamLoader(String cameraId, String localPort, String relayTokenPath, String relayTargetQueryName) {
        this.cameraId = cameraId;
        this.localPort = localPort;
        this.relayTokenPath = relayTokenPath;
        this.relayTargetQueryName = relayTargetQueryName;
    }

    @Override
    public Observable<CameraStreamingInfo> execute() {
        Observable<CameraStreamingInfo> streamingInfoObservable = Injection.provideNonNullController().map(CameraStreamConnectionSelector.INSTANCE).flatMap(new Func1<ControllerConnectionService, Observable<? extends Pair<? extends CameraStreamingInfo, ? extends Boolean>>>() {
            @Override
            public final Observable<? extends Pair<? extends CameraStreamingInfo, ? extends Boolean>> call(ControllerConnectionService connection) {
                return connection.executeControllerRequest(new Func1NonNull<ControllerRequests, Observable<Pair<? extends CameraStreamingInfo, ? extends Boolean>>>() {
                    @Override
                    public final Observable<Pair<? extends CameraStreamingInfo, ? extends Boolean>> call(ControllerRequests requests) {
                        Observable<CameraStreamingInfo> cameraAudioStreamingInfo = requests.getCameraAudioStreamingInfo(RelayedCameraStreamLoader.this.cameraId);
                        // zip emits only when both sources have a value, so if either request
                        // completes without emitting, nothing is emitted downstream.
                        return Observable.zip(cameraAudioStreamingInfo, requests.isControllerLocalIP(), CameraInfoZipper.INSTANCE);
                    }
                });
            }
        }).flatMap(new Func1<Pair<? extends CameraStreamingInfo, ? extends Boolean>, Observable<? extends CameraStreamingInfo>>() {
            @Override
            public final Observable<? extends CameraStreamingInfo> call(Pair<? extends CameraStreamingInfo, ? extends Boolean> pair) {
                final CameraStreamingInfo cameraStreamingInfo = pair.getFirst();
                Boolean local = pair.getSecond();
                if (local.booleanValue()) {
                    return Observable.just(cameraStreamingInfo);
                }
                CameraAudioTokenLoader cameraAudioTokenLoader = new CameraAudioTokenLoader(RelayedCameraStreamLoader.this.cameraId, cameraStreamingInfo.port, RelayedCameraStreamLoader.this.localPort);
                return cameraAudioTokenLoader.execute().map(new Func1<CameraStreamingTokenResult, CameraStreamingInfo>() {
                    @Override
                    public final CameraStreamingInfo call(CameraStreamingTokenResult tokenResult) {
                        cameraStreamingInfo.uri = RelayedCameraStreamLoader.this.relayTokenPath + '=' + tokenResult.cameraToken + '&' + RelayedCameraStreamLoader.this.relayTargetQueryName + '=' + cameraStreamingInfo.uri;
                        return cameraStreamingInfo;
                    }
                });
            }
        }).compose(RxUtils.applySchedulers());
        return streamingInfoObservable;
    }
}
