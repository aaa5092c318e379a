/*
 * Accepts account data to save and reports the outcome through a Boolean callback.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.ui8.register.account.models.AccountDataWrapper;

import rx.functions.Action1;

public interface AccountDataSetter {
    void setAccountData(AccountDataWrapper data, Action1<Boolean> callback);
}
