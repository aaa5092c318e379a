/*
 * Bound fields of the login form, exposed through the LoginCredentials getters so the presenter
 * can read them without touching views.
 */
package com.prilenia.ui8.login.fragment;

import androidx.databinding.ObservableField;

public class LoginViewModel implements LoginCredentials {
    /**
     * Starting from empty strings means the getters return "" rather than null until the user
     * types.
     */
    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<Boolean> forgotUsernameHidden = new ObservableField<>(false);

    @Override
    public String getPassword () {
        return password.get();
    }

    @Override
    public String getUsername () {
        return username.get();
    }
}
