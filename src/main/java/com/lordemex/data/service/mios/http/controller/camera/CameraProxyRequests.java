/*
 * Declares the relay camera proxy's token requests: one for audio, which names a local port, and
 * one for video, which does not.
 */
package com.lordemex.data.service.mios.http.controller.camera;

import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingTokenResult;

import rx.Observable;

/**
 * Requests of the relay's camera proxy, reached through
 * ControllerConnectionService.executeCameraProxyRequest.
 */
public interface CameraProxyRequests {

    Observable<CameraStreamingTokenResult> getCameraAudioStreamingToken(String port, String cameraId, String localPort);

    /**
     * The handler passes a null local port here, and Retrofit leaves out a null query value, so
     * the request has no local_port.
     */
    Observable<CameraStreamingTokenResult> getCameraStreamingToken(String port, String cameraId);
}
