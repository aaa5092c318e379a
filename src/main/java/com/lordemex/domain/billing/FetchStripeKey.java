/*
 * Loads the billing key for the most recently used account: the account's credentials service runs
 * AdditionalServicesService::getStripeKey, the JSON string it emits is parsed into a
 * StripeKeyRequest.Response, and the raw string and parsed response are emitted together as a
 * StripeKeyResult on the RxUtils schedulers. The account is looked up when execute() is called;
 * the request runs only on subscription.
 */
package com.lordemex.domain.billing;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.AdditionalServicesService;
import com.lordemex.data.service.mios.models.billing.stripe.StripeKeyRequest;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.io.IOException;

import rx.Observable;
import rx.exceptions.Exceptions;

public class FetchStripeKey implements UseCase<FetchStripeKey.StripeKeyResult> {

    @Override
    public Observable<StripeKeyResult> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            return account.getCredentialsService()
                    .executeAdditionalServicesOperation(
                            AdditionalServicesService::getStripeKey
                    )
                    .map((json) -> {
                        try {
                            StripeKeyRequest.Response response = Json.get().fromJson(json, StripeKeyRequest.Response.class);
                            return new StripeKeyResult(json, response);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Exceptions.propagate wraps the checked IOException in an unchecked
                            // one so it can leave the map function, and RxJava then delivers it to
                            // the subscriber's onError.
                            throw Exceptions.propagate(e);
                        }
                    })
                    .compose(RxUtils.applySchedulers());
        }

        // A missing account produces an error Observable rather than a synchronous throw, so
        // callers see the failure in onError.
        Exception e = new NullPointerException("null last account");
        return Observable.error(e);
    }

    public static class StripeKeyResult {

        public final String json;
        public final StripeKeyRequest.Response response;

        public StripeKeyResult(String json, StripeKeyRequest.Response response) {
            this.json = json;
            this.response = response;
        }
    }
}
