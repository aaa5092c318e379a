/*
 * Subscribes the last account to a plan using the billing token given at construction: execute()
 * looks up the account at once and returns an Observable that, when subscribed, calls
 * subscribeToStripePlan through the credentials service on RxJava's io scheduler.
 */
package com.lordemex.domain.billing;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.billing.stripe.StripeSubscribeRequest;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SubscribeStripePlan implements UseCase<Void> {

    /**
     * Built once in the constructor, so every execute() sends the same token.
     */
    private final StripeSubscribeRequest.Request request;

    public SubscribeStripePlan(String billingToken) {
        this.request = new StripeSubscribeRequest.Request(billingToken);
    }

    @Override
    public Observable<Void> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        return account.getCredentialsService()
                .executeAdditionalServicesOperation(
                        ((service) -> service.subscribeToStripePlan(request))
                )
                .subscribeOn(Schedulers.io());
    }
}
