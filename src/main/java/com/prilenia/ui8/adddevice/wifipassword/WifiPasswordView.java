/*
 * Calls a presenter makes on the password dialog: wait, error and reset.
 */
package com.prilenia.ui8.adddevice.wifipassword;

import com.prilenia.messaging.BaseView;

public interface WifiPasswordView extends BaseView {
    void showWaitDialog();

    void resetPasswordField();

    void showPasswordError();
}
