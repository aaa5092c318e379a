package com.lordemex.data.service.mios.http.retrofit;

import retrofit2.http.GET;
import retrofit2.http.Header;
import rx.Observable;

/**
 * Session tokens of a server: the identity and its signature in the MMSAuth headers give a token for
 * that server. A null header is left out, so the service's session interceptor can add the account's
 * own identity.
 */
public interface MiosSessionService {

    @GET("info/session/token")
    Observable<String> getSessionToken(@Header("MMSAuth") String identity, @Header("MMSAuthSig") String identitySignature);
}
