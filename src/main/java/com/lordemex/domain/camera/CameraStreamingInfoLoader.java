/*
 * Loads streaming info for a camera and, when needed, adds a token to its URL: the controller
 * connection requests getCameraStreamingInfo, then each result is checked against the controller's
 * local-IP status. A local controller, or any protocol other than "rtsp", gets the info unchanged;
 * otherwise CameraTokenLoader fetches a token for the stream's port and StreamingTokenMapper
 * rewrites the URL. All of it runs on the RxUtils schedulers.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class CameraStreamingInfoLoader implements UseCase<CameraStreamingInfo> {

    private final String cameraId;
    private final String quality;
    private final String protocol;

    public CameraStreamingInfoLoader(String cameraId, String protocol, String quality) {
        this.cameraId = cameraId;
        this.protocol = protocol;
        this.quality = quality;
    }

    /**
     * Blocks until the controller's local-IP request emits and returns its first value; since it
     * is called inside the flatMap below, it blocks whichever thread runs that step, once per
     * emitted info.
     */
    private Boolean isLocal() {
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(node -> node.executeControllerRequest(requests -> requests.isControllerLocalIP()))
                .toBlocking()
                .first();
    }

    @Override
    public Observable<CameraStreamingInfo> execute() {
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(node -> node.executeControllerRequest(((requests) -> {
                    // A null quality falls back to "hi"; protocol has no fallback and must be
                    // non-null on the remote path, where equals is called on it.
                    String quality = this.quality == null ? "hi" : this.quality;
                    return requests.getCameraStreamingInfo(cameraId, protocol, quality);
                })))
                .flatMap((cameraStreamingInfo) -> {
                            if (isLocal()) {
                                return Observable.just(cameraStreamingInfo);
                            } else {
                                if (protocol.equals("rtsp")) {
                                    return new CameraTokenLoader(cameraId, cameraStreamingInfo.port).execute()
                                            .map(new StreamingTokenMapper(cameraStreamingInfo));
                                } else {
                                    return Observable.just(cameraStreamingInfo);
                                }
                            }
                        }
                )
                .compose(RxUtils.applySchedulers());
    }

}
