/*
 * Callbacks the forgot-username presenter uses to flag bad input or close the dialog.
 */
package com.prilenia.ui8.login.forgotusername;

import com.prilenia.messaging.BaseView;

public interface ForgotUsernameView extends BaseView {

    void showInputError();

    void dismissDialog ();
}
