package com.lordemex.data.service.mios.models.configuration;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What an account logged in with, kept so the session can be renewed silently: a username and
 * password, or for an impersonated account the id of the client user (clientUserId) that the
 * dealer account impersonates.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLoginData {

    @JsonProperty("username")
    public String username;

    @JsonProperty("password")
    public String password;

    @JsonProperty("clientUserId")
    public long clientUserId;

    public UserLoginData() {
    }

    public UserLoginData(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public UserLoginData(long clientUserId) {
        this.clientUserId = clientUserId;
    }

    @JsonIgnore
    public boolean hasNormalLoginData() {
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
    }

    @JsonIgnore
    public boolean hasImpersonateData() {
        return clientUserId > 0;
    }
}
