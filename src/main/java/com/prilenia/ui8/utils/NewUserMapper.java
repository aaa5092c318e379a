/*
 * Copies sign-up form data into two shapes: a billing wrapper holding the names as mailing lines,
 * and a user account wrapper holding names, email and a language key from resources.
 */
package com.prilenia.ui8.utils;

import com.homeautomation.signature.R;
import com.prilenia.ui8.register.account.models.AccountDataWrapper;
import com.prilenia.ui8.register.account.models.MailingWrapper;
import com.prilenia.ui8.register.manual.NewUserData;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

/**
 * This class maps new user data to account data wrappers.
 */

public final class NewUserMapper {

    public static AccountDataWrapper toAccountDataWrapper(NewUserData newUserData) {
        final MailingWrapper mailingWrapper = new MailingWrapper();
        mailingWrapper.setLine1(newUserData.firstName);
        mailingWrapper.setLine2(newUserData.lastName);

        final AccountDataWrapper accountDataWrapper = new AccountDataWrapper();
        accountDataWrapper.setBilling(mailingWrapper);
        return accountDataWrapper;
    }

    public static UserAccountDataWrapper toUserAccountDataWrapper(NewUserData newUserData) {
        final UserAccountDataWrapper userAccountDataWrapper = new UserAccountDataWrapper();
        userAccountDataWrapper.setLastName(newUserData.lastName);
        userAccountDataWrapper.setFirstName(newUserData.firstName);
        userAccountDataWrapper.setEmail(newUserData.emailAddress);
        // The language key comes from an integer resource through the injected application
        // context, so it follows that context's resource qualifiers.
        userAccountDataWrapper.setPkLanguage(Injection.provideContext().getResources().getInteger(R.integer.pk_language_int));
        return userAccountDataWrapper;
    }
}
