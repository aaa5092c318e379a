package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.account.LoginResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calls of the auth servers, made without a session: they are what gives the identity.
 */
public interface MiosAuthService {

    @GET("autha/auth/username/{username}")
    Observable<LoginResponse> login(@Path("username") String username,
                                    @Query("SHA1Password") String sha1Password,
                                    @Query("PK_Oem") String pkOem,
                                    @Query("AppKey") String appKey);

    /**
     * Logs in as another user; the headers carry the identity of the user who impersonates.
     */
    @GET("autha/auth/impersonate/{userId}")
    Observable<LoginResponse> impersonate(@Path("userId") String userId,
                                          @HeaderMap Map<String, String> impersonatorHeaders,
                                          @Query("PK_Oem") String pkOem,
                                          @Query("AppKey") String appKey);

    @POST("autha/auth/account")
    Observable<LoginResponse> createAccount(@Body Map<String, String> account);

    @GET("autha/auth/{email}/{pkOem}/remind_username")
    Observable<Void> remindUsername(@Path("email") String email, @Path("pkOem") String pkOem);

    /**
     * Starts a password reset for an account named by its e-mail or username (type "email" or "username").
     */
    @PUT("autha/auth/{type}/{identifier}/password_reset")
    Observable<Void> resetPassword(@Path("type") String type, @Path("identifier") String identifier,
                                   @Query("PK_Oem") String pkOem);
}
