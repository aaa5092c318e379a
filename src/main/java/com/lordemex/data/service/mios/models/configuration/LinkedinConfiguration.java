/*
 * Four mutable strings with plain getters and setters: two server addresses and two client key
 * values. Nothing is validated or defaulted, so each getter returns null until its setter has been
 * called.
 */
package com.lordemex.data.service.mios.models.configuration;

/**
 * LinkedIn OAuth servers and client keys, from the string resources.
 */
public class LinkedinConfiguration {

    /**
     * Only the no-argument constructor exists, so a caller must call all four setters before the
     * values are read.
     */
    private String authorizationServer;
    private String authenticationServer;
    private String clientIdKey;
    private String clientSecretKey;

    public String getAuthorizationServer() {
        return authorizationServer;
    }

    public void setAuthorizationServer(String authorizationServer) {
        this.authorizationServer = authorizationServer;
    }

    public String getAuthenticationServer() {
        return authenticationServer;
    }

    public void setAuthenticationServer(String authenticationServer) {
        this.authenticationServer = authenticationServer;
    }

    public String getClientIdKey() {
        return clientIdKey;
    }

    public void setClientIdKey(String clientIdKey) {
        this.clientIdKey = clientIdKey;
    }

    public String getClientSecretKey() {
        return clientSecretKey;
    }

    public void setClientSecretKey(String clientSecretKey) {
        this.clientSecretKey = clientSecretKey;
    }
}
