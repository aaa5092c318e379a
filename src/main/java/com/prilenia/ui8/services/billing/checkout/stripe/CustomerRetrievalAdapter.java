/*
 * Bridges a Stripe customer retrieval callback to an Rx subscriber: a retrieved customer is
 * emitted once and the stream completes, while a failure becomes onError with a RuntimeException
 * carrying only the message; the numeric code and StripeError are dropped.
 */
package com.prilenia.ui8.services.billing.checkout.stripe;

import com.stripe.android.CustomerSession;
import com.stripe.android.StripeError;
import com.stripe.android.model.Customer;

import rx.Subscriber;

class CustomerRetrievalAdapter implements CustomerSession.CustomerRetrievalListener {
    final Subscriber subscriber;

    CustomerRetrievalAdapter(StripeCardsRepository repository,
                                    Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onCustomerRetrieved(Customer customer) {
        subscriber.onNext(customer);
        subscriber.onCompleted();
    }

    @Override
    public void onError(int i, String s, StripeError stripeError) {
        subscriber.onError(new RuntimeException(s));
    }
}
