/*
 * Holds the auth server addresses and app identifiers as plain strings, mapped by Jackson under
 * camelCase keys so a stored account configuration reads back into the same fields. Unknown keys
 * are skipped, so stored JSON with extra keys still loads. Fields are public and also have
 * getters, but additionalServicesServer and xAppCloudHeader have no setter. Outside the
 * constructor they change only by field access or through JSON.
 */
package com.lordemex.data.service.mios.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Settings for the authentication servers, from the string resources. Stored with each account's
 * configuration.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthConfiguration {

    @JsonProperty("additionalServicesServer")
    public String additionalServicesServer;

    @JsonProperty("pkOem")
    public String pkOem;

    @JsonProperty("appKey")
    public String appKey;

    @JsonProperty("serverAuth")
    public String serverAuth;

    @JsonProperty("serverAuthAlt")
    public String serverAuthAlt;

    @JsonProperty("pushAppId")
    public String pushAppId;

    @JsonProperty("pkLanguage")
    public String pkLanguage;

    /**
     * Sent as the X-App header to the API cloud.
     */
    @JsonProperty("xAppCloudHeader")
    public String xAppCloudHeader;

    /**
     * Jackson builds the object through this no-arg constructor and then fills the fields; any key
     * missing from the JSON leaves its field null.
     */
    public AuthConfiguration() {
    }

    /**
     * Sets only the add-on services address. Every other field stays null until a setter or a
     * direct field write fills it.
     */
    public AuthConfiguration(String additionalServicesServer) {
        this.additionalServicesServer = additionalServicesServer;
    }

    public String getAdditionalServicesServer() {
        return additionalServicesServer;
    }

    public String getPkOem() {
        return pkOem;
    }

    public void setPkOem(String pkOem) {
        this.pkOem = pkOem;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getServerAuth() {
        return serverAuth;
    }

    public void setServerAuth(String serverAuth) {
        this.serverAuth = serverAuth;
    }

    public String getServerAuthAlt() {
        return serverAuthAlt;
    }

    public void setServerAuthAlt(String serverAuthAlt) {
        this.serverAuthAlt = serverAuthAlt;
    }

    public String getPushAppId() {
        return pushAppId;
    }

    public void setPushAppId(String pushAppId) {
        this.pushAppId = pushAppId;
    }

    public String getPkLanguage() {
        return pkLanguage;
    }

    public void setPkLanguage(String pkLanguage) {
        this.pkLanguage = pkLanguage;
    }
}
