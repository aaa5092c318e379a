/*
 * Asks the most recent account's credentials service for a new phone validation code for the given
 * account id, and reports the result as true.
 */
package com.lordemex.domain.account.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class PhoneValidationCodeRequest implements UseCase<Boolean> {
    private final int accountId;

    public PhoneValidationCodeRequest(int accountId) {
        this.accountId = accountId;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<Boolean> execute() {
        // Each emitted item maps to true. Errors pass through unchanged, so the caller must handle
        // onError itself.
        return Injection.provideAccounts().getLastAccount().getCredentialsService().requestNewPhoneValidationCode(this.accountId).map(v -> Boolean.TRUE).compose(RxUtils.applySchedulers());
    }
}
