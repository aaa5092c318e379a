/*
 * Identifies which of the three change-password inputs an event refers to.
 */
package com.prilenia.ui8.account.changepassword;

public enum PasswordField {
    OLD_PASSWORD,
    NEW_PASSWORD,
    CONFIRM_PASSWORD
}
