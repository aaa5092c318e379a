/*
 * Wraps an Accounts instance passed at construction and returns it from getAccounts; only that
 * reference is kept.
 */
package com.prilenia.ui8.o1.a.b.b.account;

import android.content.Context;

import com.lordemex.data.accounts.Accounts;

public final class AccountHolder {
    private final Accounts accounts;

    public AccountHolder(Context context, Accounts accounts) {
        this.accounts = accounts;
    }

    public final Accounts getAccounts() {
        return accounts;
    }
}
