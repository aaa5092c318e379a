/*
 * Calls the user details screen makes: info-form data through updateUserData and credentials-step
 * data through submitUserData.
 */
package com.prilenia.ui8.account.users.details;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.register.manual.NewUserData;

public interface UserDetailsPresenterContract extends Presenter {
    void updateUserData(NewUserData data);

    void submitUserData(NewUserData data);
}
