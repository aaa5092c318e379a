package com.lordemex.data.service.mios.http.controller.camera;

import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.BaseRequestsHandler;
import com.lordemex.data.service.mios.http.controller.retrofit.RelayRequests;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingTokenResult;

import rx.Observable;

/**
 * Sends the camera proxy requests to the relay server only: a controller reached on the LAN has no
 * camera proxy.
 */
public class CameraProxyRequestsHandler extends BaseRequestsHandler<RelayRequests> implements CameraProxyRequests {
    private final String controllerPK;

    public CameraProxyRequestsHandler(RelayServersProvider relayServersProvider, Configuration configuration,
                                      String controllerPK) {
        super(relayServersProvider, configuration, controllerPK, RelayRequests.class);
        this.controllerPK = controllerPK;
    }

    @Override
    public Observable<CameraStreamingTokenResult> getCameraAudioStreamingToken(String port, String cameraId,
                                                                               String localPort) {
        return executeRelayOnlyRequest(relayRequests ->
                relayRequests.getCameraStreamingToken(controllerPK, port, cameraId, localPort));
    }

    /**
     * The same proxy token request as the audio one, without a local port: the token a remote video
     * stream carries.
     */
    @Override
    public Observable<CameraStreamingTokenResult> getCameraStreamingToken(String port, String cameraId) {
        return executeRelayOnlyRequest(relayRequests ->
                relayRequests.getCameraStreamingToken(controllerPK, port, cameraId, null));
    }
}
