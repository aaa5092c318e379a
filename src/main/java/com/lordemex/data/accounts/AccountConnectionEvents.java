/*
 * Lazily created singleton that tracks the login state of the accounts and publishes each change
 * through a BehaviorSubject, so a new subscriber gets the latest state at once. On first access it
 * seeds that state from the last stored account: LOGGED_IN with that account's key, or LOGGED_OUT
 * when there is none. The token error and token retrieval callbacks switch between LOGGED_IN and
 * LOGGED_IN_FAILED_REFRESH_TOKENS, and only for the account key held in the current state.
 */
package com.lordemex.data.accounts;

import com.lordemex.data.application.Injection;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public final class AccountConnectionEvents {

    private static AccountConnectionEvents instance;

    private final Subject<AccountConnectionState, AccountConnectionState> eventsObservable;

    private AccountConnectionState currentState;

    private AccountConnectionEvents() {
        // The LOGGED_OUT start value is stored but never emitted, so subscribers see only states
        // pushed through updateState.
        this.currentState = new AccountConnectionState(AccountConnectionState.AccountState.LOGGED_OUT, null);
        this.eventsObservable = BehaviorSubject.create();
    }

    public static AccountConnectionEvents getInstance() {
        if (instance == null ) {
            // The instance is assigned before seeding, so a getInstance call made while the last
            // account is fetched returns this object and does not build a second one.
            instance = new AccountConnectionEvents();
            Account account = Injection.provideAccounts().getLastAccount();
            if (account == null) {
                instance.onAccountStatusUpdate(null);
            } else {
                instance.onAccountStatusUpdate(account.getAccountKey());
            }
        }
        return instance;
    }

    private void updateState(final AccountConnectionState state) {
        this.currentState = state;
        eventsObservable.onNext(state);
    }

    public Observable<AccountConnectionState> getAccountConnectionUpdates(){
        return eventsObservable;
    }

    public AccountConnectionState getCurrentState() {
        return currentState;
    }

    public void onAccountStatusUpdate(final String lastAccountKey) {
        // Only a null key means LOGGED_OUT; any non-null key, even an empty one, means LOGGED_IN.
        AccountConnectionState.AccountState accountState = (lastAccountKey== null) ? AccountConnectionState.AccountState.LOGGED_OUT : AccountConnectionState.AccountState.LOGGED_IN;
        updateState(new AccountConnectionState(accountState, lastAccountKey));
    }

    public void onNewAccountCreation() {
        updateState(new AccountConnectionState(AccountConnectionState.AccountState.NEW_ACCOUNT, null));
    }

    /**
     * Ignored unless the state is LOGGED_IN for the same key, compared without case; accountKey
     * must be non-null because equalsIgnoreCase is called on it.
     */
    public void onTokenError(final String accountKey) {
        if (currentState.accountState == AccountConnectionState.AccountState.LOGGED_IN) {
            if (accountKey.equalsIgnoreCase(currentState.accountKey)) {
                updateState(new AccountConnectionState(AccountConnectionState.AccountState.LOGGED_IN_FAILED_REFRESH_TOKENS, accountKey));
            }
        }
    }

    /**
     * The reverse of onTokenError: it acts only when the refresh failed for this same key, and
     * then restores LOGGED_IN.
     */
    public void onTokenRetrieved(final String accountKey) {
        if (currentState.accountState == AccountConnectionState.AccountState.LOGGED_IN_FAILED_REFRESH_TOKENS) {
            if (accountKey.equalsIgnoreCase(currentState.accountKey)) {
                updateState(new AccountConnectionState(AccountConnectionState.AccountState.LOGGED_IN, accountKey));
            }
        }
    }

}
