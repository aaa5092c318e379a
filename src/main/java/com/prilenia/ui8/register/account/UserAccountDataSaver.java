/*
 * Saves user account data and reports the outcome through a Boolean callback.
 */
package com.prilenia.ui8.register.account;

import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import rx.functions.Action1;

public interface UserAccountDataSaver {

    void saveUserAccountData(UserAccountDataWrapper userAccountData, Action1<Boolean> callback);

}
