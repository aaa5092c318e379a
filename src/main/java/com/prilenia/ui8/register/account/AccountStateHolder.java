/*
 * Keeps the latest SetupAccountStatus, starting from a builder default. bindState subscribes to a
 * StateProvider and stores each emitted status, replacing null with a fresh default. It then
 * passes the stored value to the callback, so the callback never receives null.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.ui8.SetupAccountStatus;
import com.lordemex.data.utils.Action1NonNull;

import rx.Subscription;

public class AccountStateHolder {

    private SetupAccountStatus state;

    public AccountStateHolder() {
        this.state = createDefaultState();
    }

    private static SetupAccountStatus createDefaultState() {
        return new SetupAccountStatus.Builder().build();
    }

    public SetupAccountStatus getState() {
        return state;
    }

    public Subscription bindState(StateProvider stateProvider, final Action1NonNull<SetupAccountStatus> callback) {
        return stateProvider.observeStatus()
                .subscribe(state -> {
                    if (state != null) {
                        this.state = state;
                    } else {
                        this.state = createDefaultState();
                    }
                    callback.call(this.state);
                });
    }
}
