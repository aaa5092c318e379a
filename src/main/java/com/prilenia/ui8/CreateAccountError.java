/*
 * Kinds of account-creation failure, each tied to the string resource to display.
 * RegistrationManager maps server error text onto them.
 */
package com.prilenia.ui8;

import com.homeautomation.signature.R;

public enum CreateAccountError {
    UNKNOWN(R.string.ui8_m_failed_create_account),
    USERNAME_ALREADY_EXISTS(R.string.ui8_m_failed_create_account_username),
    EMAIL_ALREADY_EXISTS(R.string.ui8_m_failed_create_account_email);

    public final int messageResId;

    CreateAccountError(int messageResId) {
        this.messageResId = messageResId;
    }
}
