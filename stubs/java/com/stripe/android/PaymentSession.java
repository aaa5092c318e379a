// Stand-in for com.stripe.android.PaymentSession (stripe-android 8.7.0): the payment session of the
// CustomerSession's customer. init loads the customer (StripeServers answers in place of Stripe's servers) and
// tells the listener the session's data: the customer's default source is the selected payment method. It
// charges nothing.
package com.stripe.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.stripe.android.model.Customer;

public class PaymentSession {

    public interface PaymentSessionListener {
        void onCommunicatingStateChanged(boolean isCommunicating);

        void onError(int errorCode, String errorMessage);

        void onPaymentSessionDataChanged(PaymentSessionData data);
    }

    private static final String STATE_SELECTED_PAYMENT_METHOD = "payment_session_selected_payment_method";

    private PaymentSessionData paymentSessionData = new PaymentSessionData();
    private PaymentSessionListener listener;

    public PaymentSession(Activity hostActivity) {
    }

    /** False, as the SDK's, while there is no CustomerSession. */
    public boolean init(PaymentSessionListener listener, PaymentSessionConfig config, Bundle savedInstanceState) {
        CustomerSession customerSession;
        try {
            customerSession = CustomerSession.getInstance();
        } catch (IllegalStateException noCustomerSession) {
            return false;
        }
        this.listener = listener;
        paymentSessionData = new PaymentSessionData();
        paymentSessionData.setShippingInformation(config.prepopulatedShippingInfo);
        if (savedInstanceState != null) {
            paymentSessionData.setSelectedPaymentMethodId(savedInstanceState.getString(STATE_SELECTED_PAYMENT_METHOD));
        }
        paymentSessionData.updateIsPaymentReadyToCharge(config);
        listener.onCommunicatingStateChanged(true);
        customerSession.retrieveCurrentCustomer(new CustomerSession.CustomerRetrievalListener() {
            @Override
            public void onCustomerRetrieved(Customer customer) {
                paymentSessionData.setSelectedPaymentMethodId(customer.getDefaultSource());
                paymentSessionData.updateIsPaymentReadyToCharge(config);
                if (PaymentSession.this.listener != null) {
                    PaymentSession.this.listener.onPaymentSessionDataChanged(paymentSessionData);
                    PaymentSession.this.listener.onCommunicatingStateChanged(false);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, StripeError stripeError) {
                if (PaymentSession.this.listener != null) {
                    PaymentSession.this.listener.onError(errorCode, errorMessage);
                    PaymentSession.this.listener.onCommunicatingStateChanged(false);
                }
            }
        });
        return true;
    }

    public PaymentSessionData getPaymentSessionData() {
        return paymentSessionData;
    }

    /** The session's own screens (payment method, shipping) are never started by the app: nothing of theirs to take. */
    public boolean handlePaymentData(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void savePaymentSessionInstanceState(Bundle outState) {
        outState.putString(STATE_SELECTED_PAYMENT_METHOD, paymentSessionData.getSelectedPaymentMethodId());
    }

    public void onDestroy() {
        listener = null;
    }
}
