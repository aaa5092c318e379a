package com.lordemex.data.service.mios.http.retrofit;

import retrofit2.http.GET;
import rx.Observable;

/**
 * A legacy controller reached directly on the local network.
 */
public interface MiosLocalController {

    /**
     * Answers when the controller can be reached on the LAN.
     */
    @GET("port_3480/data_request?id=alive")
    Observable<String> checkOnline();
}
