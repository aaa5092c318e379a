package com.lordemex.data.accounts;

/**
 * The state of the signed-in account at one moment: what AccountConnectionEvents broadcasts.
 */
public final class AccountConnectionState {

    public enum AccountState {
        LOGGED_OUT,
        LOGGED_IN,
        LOGGED_IN_FAILED_REFRESH_TOKENS,
        NEW_ACCOUNT
    }

    public final AccountState accountState;

    /**
     * Null unless an account is signed in.
     */
    public final String accountKey;

    public AccountConnectionState(AccountState accountState, String accountKey) {
        this.accountState = accountState;
        this.accountKey = accountKey;
    }
}
