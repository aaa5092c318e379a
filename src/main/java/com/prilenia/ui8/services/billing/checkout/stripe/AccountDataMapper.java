package com.prilenia.ui8.services.billing.checkout.stripe;

import com.lordemex.data.service.mios.models.account.AccountData;

import rx.functions.Func2;

/**
 * Keeps the account data and drops the ephemeral key result when both are zipped
 */
public final class AccountDataMapper implements Func2<AccountData, Object, AccountData> {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final AccountDataMapper INSTANCE = new AccountDataMapper();

    private AccountDataMapper() {
    }

    @Override
    public final AccountData call(AccountData accountData, Object key) {
        // The second argument is ignored whatever it holds.
        return accountData;
    }
}
