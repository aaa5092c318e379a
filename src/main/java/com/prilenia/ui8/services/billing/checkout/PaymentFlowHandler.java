package com.prilenia.ui8.services.billing.checkout;

import android.content.Intent;

import com.prilenia.support.MessageView;

/**
 * An implementation's handleResult should recognise the request code that its launch uses.
 */
public interface PaymentFlowHandler {
    /**
     * Starts the payment method selection, showing progress on the given view.
     */
    void launch(MessageView view, boolean paymentRequired);

    /**
     * Handles the result of the payment flow and returns true on success
     */
    boolean handleResult(int requestCode, int resultCode, Intent data);
}
