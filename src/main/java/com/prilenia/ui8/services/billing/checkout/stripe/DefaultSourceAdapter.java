/*
 * Turns the Stripe callback for setting a customer's default source into an Rx completion signal:
 * success emits a single null and completes, ignoring the returned customer, and failure becomes
 * onError with the message wrapped in a RuntimeException.
 */
package com.prilenia.ui8.services.billing.checkout.stripe;

import com.stripe.android.CustomerSession;
import com.stripe.android.StripeError;
import com.stripe.android.model.Customer;

import rx.Subscriber;

class DefaultSourceAdapter implements CustomerSession.CustomerRetrievalListener {
    final Subscriber subscriber;

    DefaultSourceAdapter(StripeCardsRepository repository, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onCustomerRetrieved(Customer customer) {
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    @Override
    public void onError(int i, String s, StripeError stripeError) {
        subscriber.onError(new RuntimeException(s));
    }
}
