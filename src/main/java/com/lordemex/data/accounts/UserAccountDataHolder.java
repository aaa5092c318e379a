package com.lordemex.data.accounts;

import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.controller.UserAccountData;

import n.Observable;
import n.p.ConnectableObservable;
import n.s.Schedulers;

/**
 * Keeps the latest account data from a credentials service and shares one stream of it with
 * subscribers.
 */
public class UserAccountDataHolder {

    private UserAccountData currentData;
    private ConnectableObservable<UserAccountData> userAccountDataObservable;

    public UserAccountDataHolder(CredentialsService credentialsService) {
        this.userAccountDataObservable = createAccountDataConnectedObservable(credentialsService);
    }

    /**
     * The subscriber that fills currentData is attached before f1() runs on the stream.
     */
    private ConnectableObservable<UserAccountData> createAccountDataConnectedObservable(CredentialsService credentialsService) {
        ConnectableObservable<UserAccountData> currentAccountObservable =  credentialsService.getUserAccountData().x0(Schedulers.c()).o0().l0(1);
        loadCurrentUserData(currentAccountObservable);
        currentAccountObservable.f1();
        return currentAccountObservable;
    }

    private void loadCurrentUserData(ConnectableObservable<UserAccountData> currentAccountObservable) {
        // Errors are printed and leave currentData unchanged.
        currentAccountObservable.w0(accountData -> currentData = accountData, Throwable::printStackTrace);
    }

    /**
     * Null until the first value has arrived.
     */
    public UserAccountData getCurrentUserAccountData() {
        return currentData;
    }

    public Observable<UserAccountData> getUserAccountDataObservable() {
        return userAccountDataObservable;
    }

    /**
     * Each call attaches one more subscriber that writes currentData.
     */
    public void refresh() {
        userAccountDataObservable.f1();
        loadCurrentUserData(userAccountDataObservable);
    }

    /**
     * The old stream is replaced. Subscribers already on it stay there, and currentData keeps its
     * last value until the new stream delivers.
     */
    void updateCredentialsService(CredentialsService credentialsService) {
        userAccountDataObservable = createAccountDataConnectedObservable(credentialsService);
    }
}
