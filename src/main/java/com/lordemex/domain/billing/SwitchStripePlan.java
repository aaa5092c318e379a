/*
 * Moves the last account from one billing plan to another by sending a StripeSwitchRequest, built
 * once from the current and new billing tokens, through the credentials service's
 * additional-services operation.
 */
package com.lordemex.domain.billing;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.billing.stripe.StripeSwitchRequest;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class SwitchStripePlan implements UseCase<Void> {

    private final StripeSwitchRequest request;

    public SwitchStripePlan(String currentBillingToken, String newBillingToken) {
        this.request = new StripeSwitchRequest(currentBillingToken, newBillingToken);
    }

    @Override
    public Observable<Void> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        // No subscribeOn or scheduler transformer is added here, unlike the other billing use
        // cases, so threading is left to the caller and the service.
        return account.getCredentialsService()
                .executeAdditionalServicesOperation(
                        ((service) -> service.switchStripePlan(request))
                );
    }
}
