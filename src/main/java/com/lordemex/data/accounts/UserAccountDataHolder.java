/*
 * Caches the latest user account data from a credentials service. The stream runs on the io
 * scheduler and replays its newest value to late subscribers. An internal subscriber copies each
 * value into a volatile field for getCurrentUserAccountData, which returns null until the first
 * value arrives and keeps the last value after an error.
 */
package com.lordemex.data.accounts;

import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.controller.UserAccountData;

import rx.Observable;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class UserAccountDataHolder {

    private volatile UserAccountData currentData;
    private ConnectableObservable<UserAccountData> userAccountDataObservable;

    public UserAccountDataHolder(CredentialsService credentialsService) {
        this.userAccountDataObservable = createAccountDataConnectedObservable(credentialsService);
    }

    /**
     * The subscriber that fills currentData is attached before connect() runs on the stream.
     */
    private ConnectableObservable<UserAccountData> createAccountDataConnectedObservable(CredentialsService credentialsService) {
        // replay(1) keeps only the newest value, which later subscribers such as refresh and
        // callers of getUserAccountDataObservable still receive.
        ConnectableObservable<UserAccountData> currentAccountObservable =  credentialsService.getUserAccountData().subscribeOn(Schedulers.io()).serialize().replay(1);
        loadCurrentUserData(currentAccountObservable);
        currentAccountObservable.connect();
        return currentAccountObservable;
    }

    private void loadCurrentUserData(ConnectableObservable<UserAccountData> currentAccountObservable) {
        currentAccountObservable.subscribe(accountData -> currentData = accountData, Throwable::printStackTrace);
    }

    public UserAccountData getCurrentUserAccountData() {
        return currentData;
    }

    public Observable<UserAccountData> getUserAccountDataObservable() {
        return userAccountDataObservable;
    }

    /**
     * Subscribes after connecting, which still works because replay(1) hands the newest value to
     * the new subscriber.
     */
    public void refresh() {
        userAccountDataObservable.connect();
        loadCurrentUserData(userAccountDataObservable);
    }

    /**
     * currentData keeps the previous value until the new stream emits.
     */
    void updateCredentialsService(CredentialsService credentialsService) {
        userAccountDataObservable = createAccountDataConnectedObservable(credentialsService);
    }
}
