/*
 * Actions the login screen forwards to its presenter; the implementation's onRefresh opens app
 * feedback.
 */
package com.prilenia.ui8.login.fragment;

import com.prilenia.messaging.Presenter;
import com.prilenia.util2.RefreshListener;

public interface LoginPresenter extends Presenter, RefreshListener {
    void clearTooManyAttempts ();

    void onForgotPasswordClicked ();

    void onLoginClicked (LoginCredentials credentials);

    void onForgotUsernameClicked();

    void onCreateAccountClicked ();
}
