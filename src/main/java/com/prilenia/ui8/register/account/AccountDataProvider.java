/*
 * Read side of account setup: the new user's data, the account and user-account wrappers, and a
 * way to refresh services.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.ui8.register.account.models.AccountDataWrapper;
import com.prilenia.ui8.register.manual.NewUserData;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

public interface AccountDataProvider {

    NewUserData getUserData();

    void refreshServices();

    AccountDataWrapper getAccountData();

    UserAccountDataWrapper getUserAccountData();
}
