package com.prilenia.ui8.services.billing.checkout;

import androidx.core.util.Pair;

import com.prilenia.ui8.services.billing.checkout.stripe.DeclineReason;
import com.prilenia.ui8.services.billing.checkout.stripe.PaymentSessionManager;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Handles payment logic
 */
public interface PaymentManager {
    /**
     * Do not include the old payment id again during the next subscription
     */
    void rememberInvalidPaymentId();

    /**
     * Check if a payment method is selected
     */
    boolean hasSelectedPaymentMethod();

    /**
     * Display payment required screen in case no payment method
     */
    void attachView(PaymentSessionManager.PaymentSessionView view);

    /**
     * Turns a failed HTTP response into a decline reason and a message to show. Unrecognised codes
     * give unknown.
     */
    Pair<DeclineReason, String> mapError(HttpException exception);
}
