/*
 * Presenter-side contract for the password fields: it inherits presenter, manual-setup and
 * password-error listener roles and adds one call that submits all three entered strings.
 */
package com.prilenia.ui8.account.changepassword;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.passwordvalidation.PasswordErrorView;
import com.prilenia.ui8.register.ManualSetupListener;

public interface ChangePasswordFieldsView extends Presenter, ManualSetupListener, PasswordErrorView.Listener {
    void submitPasswords(String oldPassword, String newPassword, String confirmPassword);
}
