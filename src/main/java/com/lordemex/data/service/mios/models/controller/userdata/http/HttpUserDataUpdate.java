package com.lordemex.data.service.mios.models.controller.userdata.http;

/**
 * The last full user data with the status update applied on top of it, if any (null after a
 * full fetch).
 */
public class HttpUserDataUpdate {

    public final HttpUserData fullUserData;
    public final HttpStatusUpdate statusUpdate;

    public HttpUserDataUpdate(HttpUserData fullUserData, HttpStatusUpdate statusUpdate) {
        this.fullUserData = fullUserData;
        this.statusUpdate = statusUpdate;
    }
}
