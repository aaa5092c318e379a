package com.lordemex.data.controller;

import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.service.mios.models.controller.SyncMacToAtom;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The cloud service the controllers register with (the server_cloud_ezlo host).
 */
public final class CloudEzloUtils {

    private CloudEzloUtils() {
    }

    /**
     * A service on the given bare host name, called over HTTPS without a session.
     */
    public static CloudEzloService getCloudEzloService(String server) {
        return new MiosRestRetrofitFactory.Builder()
                .setBaseUrls("https://" + server)
                .build()
                .createService(CloudEzloService.class);
    }

    public interface CloudEzloService {

        /**
         * The path is a guess (no caller names it).
         */
        @POST("v1/sync_mac_to_atom")
        Observable<Void> changeMACToAtom(@Body SyncMacToAtom request);
    }
}
