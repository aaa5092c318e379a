package com.lordemex.data.service.mios.models.controller;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.configuration.Identity;

/**
 * The logged-in user's own data on the account server. The permission role is only read: an
 * update sends the fields that are set (name, email, language, phone, notification flags).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserAccountData {

    @JsonProperty("FirstName")
    public String firstName;

    @JsonProperty("LastName")
    public String lastName;

    @JsonProperty("Email")
    public String email;

    @JsonProperty("PK_Language")
    public Integer pKLanguage;

    @JsonProperty("PK_PermissionRole")
    public Identity.Permission pKPermissionRole;

    // The keys below are guesses (no caller names them): 1 means on, or validated.
    @JsonProperty("Phone")
    public Phone phone;

    @JsonProperty("PushNotifications")
    public Integer pushNotifications;

    @JsonProperty("EmailNotifications")
    public Integer emailNotifications;

    @JsonProperty("PhoneNotifications")
    public Integer phoneNotifications;

    @JsonProperty("Validated")
    public Integer validated;

    public UserAccountData() {
    }

    public UserAccountData(String firstName, String lastName, String email, Integer pKLanguage) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.pKLanguage = pKLanguage;
    }
}
