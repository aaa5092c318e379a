/*
 * Declares the two LinkedIn calls used for sign-in: exchanging an authorization code for an access
 * token, then fetching the user's profile. The token call has to come first; neither method takes
 * a token parameter.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.mqtt.models.LinkedInUserDetails;
import com.lordemex.data.service.mios.mqtt.models.LinkedinAccessTokenResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * LinkedIn sign-in: the OAuth 2 token exchange, then the user's profile.
 */
public interface LinkedinService {

    /**
     * Sent form-encoded as an OAuth 2 token request; the caller passes the grant type instead of
     * it being fixed here.
     */
    @FormUrlEncoded
    @POST("oauth/v2/accessToken")
    Observable<LinkedinAccessTokenResponse> getLinkedAccessToken(@Field("grant_type") String grantType,
                                                                 @Field("code") String authorizationCode,
                                                                 @Field("redirect_uri") String redirectUri,
                                                                 @Field("client_id") String clientId,
                                                                 @Field("client_secret") String clientSecret);

    /**
     * The path itself selects the profile fields with a field projection; format picks the reply
     * encoding.
     */
    @GET("v1/people/~:(id,first-name,last-name,email-address,picture-url)")
    Observable<LinkedInUserDetails> getLinkedUserDetails(@Query("format") String format);
}
