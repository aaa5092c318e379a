/*
 * Turns technical support for one controller on and off on the auth servers. A POST with an
 * EnableTechSupport body enables it, and a DELETE that names the account disables it.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.account.EnableTechSupport;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Technical support calls of the auth servers, made with the controller's session.
 */
public interface MiosAuthSupportService {

    @POST("autha/support/device/{pkDevice}")
    Observable<Void> enableTechnicalSupport(@Path("pkDevice") String pkDevice, @Body EnableTechSupport request);

    /**
     * The account goes as the PK_Account query parameter, and no body is sent with the DELETE.
     */
    @DELETE("autha/support/device/{pkDevice}")
    Observable<Void> disableTechnicalSupport(@Path("pkDevice") String pkDevice, @Query("PK_Account") long pkAccount);
}
