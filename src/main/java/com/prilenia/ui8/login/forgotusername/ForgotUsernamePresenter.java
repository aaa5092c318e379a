/*
 * Contract the forgot-username dialog calls with the entered email address.
 */
package com.prilenia.ui8.login.forgotusername;

import com.prilenia.messaging.Presenter;

/**
 * Forgot Username Dialog
 */
public interface ForgotUsernamePresenter extends Presenter {

    void sendForgotUsername (String email);
}
