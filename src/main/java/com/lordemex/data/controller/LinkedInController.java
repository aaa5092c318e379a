/*
 * Makes two OAuth-style calls through LinkedinService. The first exchanges an authorization code
 * for an access token. The second fetches user details by sending that token as a Bearer
 * Authorization header. Each call builds its own Retrofit service, using a base URL made from the
 * schema protocol format and a configured server, plus a header map that sets Host explicitly. The
 * configuration is read once in the constructor.
 */
package com.lordemex.data.controller;

import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.service.mios.http.retrofit.LinkedinService;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.lordemex.data.service.mios.mqtt.models.LinkedInUserDetails;
import com.lordemex.data.service.mios.mqtt.models.LinkedinAccessTokenResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LinkedInController {

    private static final String HOST = "Host";
    private static final String CONNECTION = "Connection";
    private static final String WWW_LINKEDIN_COM = "www.linkedin.com";
    private static final String API_LINKEDIN_COM = "api.linkedin.com";
    private static final String JSON_FORMAT = "json";
    private static final String KEEP_ALIVE = "Keep-Alive";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
    /**
     * Sent as the redirect URI in the token exchange; under OAuth 2.0 it has to equal the redirect
     * URI used when the authorization code was requested, or the exchange is rejected.
     */
    private static final String REDIRECT_URI = "https://app.example/";
    private static final String BEARER = "Bearer";
    /**
     * Joins scheme and token with one space: BEARER and "abc123" give "Bearer abc123".
     */
    private static final String AUTHORIZATION_FORMAT = "%s %s";
    private static final String AUTHORIZATION = "Authorization";
    /**
     * OAuth 2.0 grant type for trading an authorization code for an access token.
     */
    private static final String GRANT_TYPE = "authorization_code";
    
    private final LinkedinConfiguration configuration;

    public LinkedInController() {
        this.configuration = ConfigurationHolder.getLinkedinConfiguration();
    }

    /**
     * Sends the grant type, code, redirect URI, client id and client secret as form fields to the
     * authorization server. The Content-Type header matches that form encoding.
     */
    public Observable<LinkedinAccessTokenResponse> getLinkedAccessToken(String linkedinAuthorizationCode){
        Map<String, String> headers = new HashMap(2);
        headers.put(HOST, WWW_LINKEDIN_COM);
        headers.put(CONTENT_TYPE, APPLICATION_X_WWW_FORM_URLENCODED);

        // Unlike ConnectionController there is no try block, so an exception while building the
        // service is thrown to the caller rather than returned as Observable.error.
        return new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(String.format(ConfigurationHolder.getSchemaProtocols().httpProtocol, configuration.getAuthorizationServer()))
                .setHeaders(headers).build().createService(LinkedinService.class)
                .getLinkedAccessToken(GRANT_TYPE,
                        linkedinAuthorizationCode,
                        REDIRECT_URI,
                        configuration.getClientIdKey(),
                        configuration.getClientSecretKey());
    }


    /**
     * openToken is the access token from getLinkedAccessToken; it is sent only in the
     * Authorization header.
     */
    public Observable<LinkedInUserDetails> getLinkedUserDetails(String openToken) {
        String accessToken = String.format(AUTHORIZATION_FORMAT, BEARER, openToken);

        Map<String, String> headers = new HashMap(2);
        headers.put(HOST, API_LINKEDIN_COM);
        headers.put(CONNECTION, KEEP_ALIVE);
        // A HashMap with capacity 2 now holds three entries, so it simply resizes; the capacity is
        // only a hint.
        headers.put(AUTHORIZATION, accessToken);

        return new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(String.format(ConfigurationHolder.getSchemaProtocols().httpProtocol, configuration.getAuthenticationServer()))
                .setHeaders(headers).build().createService(LinkedinService.class)
                .getLinkedUserDetails(JSON_FORMAT);
    }
}
