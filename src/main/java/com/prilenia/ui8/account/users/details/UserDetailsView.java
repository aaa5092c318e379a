/*
 * Calls UserDetailsPresenter makes on its screen: return a saved user, show the info form or the
 * credentials step (optionally with a create error), and list update failures.
 */
package com.prilenia.ui8.account.users.details;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.register.manual.NewUserData;
import com.lordemex.domain.useCases.account.utils.AccountUpdateFailure;

import java.util.List;

public interface UserDetailsView extends BaseView {
    void onUserSaved(AccountUserDetailsData result);

    void showCredentials(NewUserData userData, CreateAccountError createError);

    void showCredentialsSetup(NewUserData userData);

    void showErrors(List<AccountUpdateFailure> errors);

    void showAccountInfo(NewUserData data, boolean hasUserId, boolean isAdminUser);
}
