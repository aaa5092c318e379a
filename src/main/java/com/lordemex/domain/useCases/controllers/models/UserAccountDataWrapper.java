/*
 * Holds an editable form of a user's account data. It is filled from a UserAccountData or left
 * empty, changed through chained setters, and turned back into a new UserAccountData by
 * createUserAccountData. Notification flags are kept as Integer and read as booleans through
 * ConversionUtils.isOne, and the setters store a boolean back as an Integer through
 * ConversionUtils.toInteger.
 */
package com.lordemex.domain.useCases.controllers.models;

import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.domain.util.ConversionUtils;

/**
 * Mutable copy of a UserAccountData. Fields never set stay null, so createUserAccountData sends
 * only what was set. The setters return the wrapper so that they can be chained.
 */
public class UserAccountDataWrapper {
    private String firstName;
    private String lastName;
    private String email;
    private Integer pkLanguage;
    private PhoneWrapper phone;
    private Integer pushNotifications;
    private Integer emailNotifications;
    private Integer phoneNotifications;
    private Integer validated;

    public UserAccountDataWrapper() {
    }

    /**
     * Copies the user data. A null data throws NullPointerException.
     */
    public UserAccountDataWrapper(final UserAccountData data) {
        this.firstName = data.firstName;
        this.lastName = data.lastName;
        this.email = data.email;
        this.pkLanguage = data.pKLanguage;
        // The phone gets its own PhoneWrapper. A missing phone stays null, and
        // createUserAccountData then sends no phone.
        this.phone = data.phone == null ? null : new PhoneWrapper(data.phone);
        this.pushNotifications = data.pushNotifications;
        this.emailNotifications = data.emailNotifications;
        this.phoneNotifications = data.phoneNotifications;
        // validated is copied in but never written back: createUserAccountData leaves it out, and
        // no setter changes it.
        this.validated = data.validated;
    }

    public UserAccountData createUserAccountData() {
        // Name, email and language go through the constructor, while the phone and notification
        // flags are set on the new object afterwards.
        final UserAccountData data = new UserAccountData(firstName, lastName, email, pkLanguage);
        data.phone = phone == null ? null : phone.createPhone();
        data.pushNotifications = pushNotifications;
        data.emailNotifications = emailNotifications;
        data.phoneNotifications = phoneNotifications;
        return data;
    }

    public String getEmail() {
        return email;
    }

    public PhoneWrapper getPhone() {
        return phone;
    }

    public boolean isPushNotificationsEnabled() {
        return ConversionUtils.isOne(pushNotifications);
    }

    public boolean isEmailNotificationsEnabled() {
        return ConversionUtils.isOne(emailNotifications);
    }

    public boolean isPhoneNotificationsEnabled() {
        return ConversionUtils.isOne(phoneNotifications);
    }

    /**
     * The account's own validation (its email), not the phone's: see PhoneWrapper.isValidated.
     */
    public boolean isValidated() {
        return ConversionUtils.isOne(validated);
    }

    public UserAccountDataWrapper setFirstName(final String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UserAccountDataWrapper setLastName(final String lastName) {
        this.lastName = lastName;
        return this;
    }

    public UserAccountDataWrapper setEmail(final String email) {
        this.email = email;
        return this;
    }

    /**
     * pkLanguage reaches the UserAccountData constructor as given, so a null here leaves the
     * language unset.
     */
    public UserAccountDataWrapper setPkLanguage(final Integer pkLanguage) {
        this.pkLanguage = pkLanguage;
        return this;
    }

    public UserAccountDataWrapper setPhone(final PhoneWrapper phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Setting a flag replaces a null with a number, so the flag is then included when
     * createUserAccountData runs.
     */
    public UserAccountDataWrapper setPushNotifications(final boolean enabled) {
        this.pushNotifications = ConversionUtils.toInteger(enabled);
        return this;
    }

    public UserAccountDataWrapper setEmailNotifications(final boolean enabled) {
        this.emailNotifications = ConversionUtils.toInteger(enabled);
        return this;
    }

    public UserAccountDataWrapper setPhoneNotifications(final boolean enabled) {
        this.phoneNotifications = ConversionUtils.toInteger(enabled);
        return this;
    }
}
