/*
 * Immutable holder that the summary presenter builds from the account model and passes to
 * setAccountDetails, which copies its fields into the summary state. Phone and mailing may be
 * null.
 */
package com.prilenia.ui8.register.account.summary;

import com.prilenia.ui8.register.account.models.MailingWrapper;

public class AccountDetails {
    public final String firstName;
    public final String lastName;
    public final String phone;
    public final MailingWrapper mailing;
    public final String showMailing;

    public AccountDetails(String firstName, String lastName, String phone,
                          MailingWrapper mailing, String showMailing) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.mailing = mailing;
        this.showMailing = showMailing;
    }
}
