/*
 * View contract for changing a password: it receives field selections through
 * SelectionListener<PasswordField> and exposes calls to submit the three passwords, clear them,
 * toggle loading, and show success, match state, validation details or validation errors.
 */
package com.prilenia.ui8.account.changepassword;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.passwordvalidation.model.PasswordValidation;
import com.prilenia.ui8.base.SelectionListener;

import java.util.List;

public interface ChangePasswordView extends BaseView, SelectionListener<PasswordField> {
    void changePassword(String oldPassword, String newPassword, String confirmPassword);

    void clearPasswordFields();

    void setLoading(boolean loading);

    void showPasswordChanged();

    void showPasswordsMatch(boolean passwordsMatch);

    void showPasswordValidation(boolean visible, PasswordValidation passwordValidation);

    void showValidationErrors(String text, List<Integer> errors);
}
