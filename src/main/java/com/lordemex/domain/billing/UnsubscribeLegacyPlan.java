/*
 * Cancels a legacy plan for the last account: the plan token and cancel mode go into a
 * LegacyPlansRequest at construction, and execute() sends it through unsubscribeFromLegacyPlan and
 * emits the service's String reply on the RxUtils schedulers.
 */
package com.lordemex.domain.billing;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.billing.stripe.StripeUnsubscribeRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class UnsubscribeLegacyPlan implements UseCase<String> {

    private final StripeUnsubscribeRequest.LegacyPlansRequest request;

    public UnsubscribeLegacyPlan(String planToken, String cancelMode) {
        this.request = new StripeUnsubscribeRequest.LegacyPlansRequest(planToken, cancelMode);
    }

    @Override
    public Observable<String> execute() {
        // Read when execute() is called, not at subscription, so the account captured is the one
        // current at that moment.
        Account account = Injection.provideAccounts().getLastAccount();
        return account.getCredentialsService()
                .executeAdditionalServicesOperation(
                        ((service) -> service.unsubscribeFromLegacyPlan(request))
                )
                .compose(RxUtils.applySchedulers());
    }
}
