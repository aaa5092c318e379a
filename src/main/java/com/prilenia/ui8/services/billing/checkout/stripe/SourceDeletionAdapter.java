/*
 * Converts the Stripe callback for deleting a customer source into an Rx completion: on success it
 * first asks the repository to refetch the customer, then emits a single null and completes; on
 * failure it emits a RuntimeException carrying only the message.
 */
package com.prilenia.ui8.services.billing.checkout.stripe;

import com.stripe.android.CustomerSession;
import com.stripe.android.StripeError;
import com.stripe.android.model.Source;

import rx.Subscriber;

class SourceDeletionAdapter implements CustomerSession.SourceRetrievalListener {
    final StripeCardsRepository repository;
    final Subscriber subscriber;

    SourceDeletionAdapter(StripeCardsRepository repository, Subscriber subscriber) {
        this.repository = repository;
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, String s, StripeError stripeError) {
        subscriber.onError(new RuntimeException(s));
    }

    @Override
    public void onSourceRetrieved(Source source) {
        repository.refreshCustomer();
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
