package com.lordemex.domain.usecase.connection;

import com.lordemex.data.accounts.AccountConnectionEvents;
import com.lordemex.data.accounts.AccountConnectionState;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The login state of the account (logged in with its key, or logged out): the current one first,
 * then each change.
 */
public class AccountConnectionStateUseCase implements UseCase<AccountConnectionState> {

    @Override
    public Observable<AccountConnectionState> execute() {
        AccountConnectionEvents events = AccountConnectionEvents.getInstance();
        return events.getAccountConnectionUpdates().startWith(events.getCurrentState());
    }
}
