/*
 * Source of setup account status updates as an Observable.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.ui8.SetupAccountStatus;

import rx.Observable;

public interface StateProvider {
    Observable<SetupAccountStatus> observeStatus();
}
