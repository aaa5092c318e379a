/*
 * Cancels the last account's current plan with the given cancel mode, sending a
 * StripeUnsubscribeRequest.Request through unsubscribeFromStripePlan and emitting the String reply
 * on the RxUtils schedulers.
 */
package com.lordemex.domain.billing;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.billing.stripe.StripeUnsubscribeRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class UnsubscribeStripePlan implements UseCase<String> {

    /**
     * Holds only the cancel mode; no plan token is sent here, unlike UnsubscribeLegacyPlan.
     */
    private final StripeUnsubscribeRequest.Request request;

    public UnsubscribeStripePlan(String cancelMode) {
        this.request = new StripeUnsubscribeRequest.Request(cancelMode);
    }

    @Override
    public Observable<String> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        return account.getCredentialsService()
                .executeAdditionalServicesOperation(
                        ((service) -> service.unsubscribeFromStripePlan(request))
                )
                .compose(RxUtils.applySchedulers());
    }
}
