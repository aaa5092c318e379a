/*
 * Builds a MiosWifiController aimed at a fixed local HTTP address. Every request carries a Basic
 * Authorization header plus username and password headers, and goes through a DigestInterceptor.
 * The class exposes only static members.
 */
package com.lordemex.data.controller;

import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.service.mios.http.retrofit.MiosWifiController;
import com.lordemex.data.service.mios.http.retrofit.authenticators.DigestInterceptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Credentials;

public class HikVisionCameraConnection {

    private static final String HIK_VISION_STATIC_URL = "http://192.168.8.1:3580";
    private static final String HIK_VISION_USERNAME = "admin";

    /**
     * Private so the class is used only through its static methods.
     */
    private HikVisionCameraConnection() {
    }

    /**
     * Each call builds a new service, with the header map from createMapHeader attached to
     * requests and the DigestInterceptor as the only interceptor.
     */
    public static MiosWifiController buildHikVisionConnectionService(String hikVisionPassword) {
        return new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(HIK_VISION_STATIC_URL)
                .setHeaders(createMapHeader(HIK_VISION_USERNAME, hikVisionPassword))
                .setInterceptors(Collections.singletonList(new DigestInterceptor()))
                .build().createService(MiosWifiController.class);
    }

    /**
     * Credentials.basic yields "Basic " followed by the Base64 of "username:password". The
     * separate "username" header always carries HIK_VISION_USERNAME, whatever username argument is
     * passed.
     */
    public static Map<String, String> createMapHeader(String username, String password) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Credentials.basic(username, password));
        headers.put("username", HIK_VISION_USERNAME);
        headers.put("password", password);
        return headers;
    }

}
