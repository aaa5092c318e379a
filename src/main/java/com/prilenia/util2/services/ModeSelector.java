package com.prilenia.util2.services;

import com.prilenia.util2.observable.ObservableRegistry;
import com.lordemex.data.accounts.AccountConnectionEvents;
import com.lordemex.data.accounts.AccountConnectionState;

import rx.Observable;

/**
 * The account state (logged out, logged in, tokens failing, new account) for the screens; see
 * AccountListenerActivation.
 */
public class ModeSelector extends ObservableRegistry<AccountConnectionState> {

    @Override
    protected Observable<AccountConnectionState> observeSource() {
        return AccountConnectionEvents.getInstance().getAccountConnectionUpdates();
    }
}
