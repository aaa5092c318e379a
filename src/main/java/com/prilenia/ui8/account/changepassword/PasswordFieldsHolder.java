/*
 * Holds the three change-password inputs as data-binding observables; each getter returns the same
 * field instance every time, so bound views and readers share one state.
 */
package com.prilenia.ui8.account.changepassword;

import androidx.databinding.ObservableField;

public final class PasswordFieldsHolder {
    /**
     * Each field starts as an empty string, so get() returns "" rather than null before anything
     * is entered.
     */
    private final ObservableField<String> newPassword = new ObservableField<>("");
    private final ObservableField<String> confirmPassword = new ObservableField<>("");
    private final ObservableField<String> oldPassword = new ObservableField<>("");

    public final ObservableField<String> getOldPassword() {
        return this.oldPassword;
    }

    public final ObservableField<String> getNewPassword() {
        return this.newPassword;
    }

    public final ObservableField<String> getConfirmPassword() {
        return this.confirmPassword;
    }
}
