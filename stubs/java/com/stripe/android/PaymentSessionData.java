// Stand-in for com.stripe.android.PaymentSessionData (stripe-android): a payment session's selected payment
// method (the customer's default source), its shipping information, whether it is ready to charge, and the
// payment's result ("incomplete" until charged; the stand-in charges nothing).
package com.stripe.android;

import com.stripe.android.model.ShippingInformation;

public final class PaymentSessionData {

    private String selectedPaymentMethodId;
    private ShippingInformation shippingInformation;
    private boolean paymentReadyToCharge;
    private final String paymentResult = "incomplete";

    public String getSelectedPaymentMethodId() {
        return selectedPaymentMethodId;
    }

    void setSelectedPaymentMethodId(String selectedPaymentMethodId) {
        this.selectedPaymentMethodId = selectedPaymentMethodId;
    }

    void setShippingInformation(ShippingInformation shippingInformation) {
        this.shippingInformation = shippingInformation;
    }

    public boolean isPaymentReadyToCharge() {
        return paymentReadyToCharge;
    }

    /** Ready with a payment method, and shipping information where the config asks for it (no shipping methods here). */
    void updateIsPaymentReadyToCharge(PaymentSessionConfig config) {
        paymentReadyToCharge = selectedPaymentMethodId != null
                && (!config.shippingInfoRequired || shippingInformation != null)
                && !config.shippingMethodsRequired;
    }

    public String getPaymentResult() {
        return paymentResult;
    }
}
