package com.lordemex.domain.camera;

import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingTokenResult;

import rx.functions.Func1;

/**
 * Changes the instance given at construction rather than a copy. A second call appends another
 * MMSToken parameter to the URL.
 */
public final class StreamingTokenMapper implements Func1<CameraStreamingTokenResult, CameraStreamingInfo> {
    public final CameraStreamingInfo cameraStreamingInfo;

    public StreamingTokenMapper(CameraStreamingInfo cameraStreamingInfo) {
        this.cameraStreamingInfo = cameraStreamingInfo;
    }

    @Override
    public final CameraStreamingInfo call(CameraStreamingTokenResult mmsToken) {
        CameraStreamingInfo cameraStreamingInfo = this.cameraStreamingInfo;
        // switch the URL to port 554 and append the streaming token
        String originURI = cameraStreamingInfo.url.replace(cameraStreamingInfo.port, "554");
        if (originURI.contains("?")) {
            cameraStreamingInfo.url = originURI + "&MMSToken=" + mmsToken.cameraToken;
        } else {
            cameraStreamingInfo.url = originURI + "?MMSToken=" + mmsToken.cameraToken;
        }
        return cameraStreamingInfo;
    }
}
