/*
 * Rewrites a CameraStreamingInfo URL so it carries a streaming token; CameraStreamingInfoLoader
 * maps each CameraTokenLoader result through it for remote rtsp streams.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingTokenResult;

import rx.functions.Func1;

public final class StreamingTokenMapper implements Func1<CameraStreamingTokenResult, CameraStreamingInfo> {
    public final CameraStreamingInfo cameraStreamingInfo;

    public StreamingTokenMapper(CameraStreamingInfo cameraStreamingInfo) {
        this.cameraStreamingInfo = cameraStreamingInfo;
    }

    @Override
    public final CameraStreamingInfo call(CameraStreamingTokenResult mmsToken) {
        CameraStreamingInfo cameraStreamingInfo = this.cameraStreamingInfo;
        // switch the URL to port 554 and append the streaming token
        String portPart = ":" + cameraStreamingInfo.port;
        int portIndex = cameraStreamingInfo.url.indexOf(portPart);
        String originURI = portIndex < 0 ? cameraStreamingInfo.url
                : cameraStreamingInfo.url.substring(0, portIndex) + ":554"
                        + cameraStreamingInfo.url.substring(portIndex + portPart.length());
        if (originURI.contains("?")) {
            cameraStreamingInfo.url = originURI + "&MMSToken=" + mmsToken.cameraToken;
        } else {
            cameraStreamingInfo.url = originURI + "?MMSToken=" + mmsToken.cameraToken;
        }
        // The held object is changed in place and returned, so a second call appends another
        // MMSToken parameter.
        return cameraStreamingInfo;
    }
}
