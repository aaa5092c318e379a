/*
 * Submits a phone number for validation through the most recent account's credentials service and
 * reports the result as true.
 */
package com.lordemex.domain.account.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ValidateUserPhoneRequest implements UseCase<Boolean> {
    private final String phoneNumber;

    public ValidateUserPhoneRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<Boolean> execute() {
        // Errors are not converted, so a rejected number reaches the subscriber as onError.
        return Injection.provideAccounts().getLastAccount().getCredentialsService().validateUserPhone(this.phoneNumber).map(v -> Boolean.TRUE).compose(RxUtils.applySchedulers());
    }
}
