/*
 * Callbacks the credentials presenter uses to redraw the form, report failing fields through the
 * selection listener, list validation messages, and hand on the finished NewUserData once it
 * passes every check.
 */
package com.prilenia.ui8.register.credentials;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.base.SelectionListener;
import com.prilenia.ui8.passwordvalidation.model.PasswordValidation;
import com.prilenia.ui8.register.manual.NewUserData;

public interface CredentialsView 
        extends BaseView, 
                SelectionListener<CredentialField> 
{
    void showUserData(NewUserData userData);
    void showValidationErrors(String languageTag, Integer... errorCodes);
    void showConfirmPasswordValidity(boolean matches);
    void showPasswordStrength(boolean hasPassword, PasswordValidation validation);
    void onNextClicked(NewUserData userData);
}
