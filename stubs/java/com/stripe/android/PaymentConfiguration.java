// Stand-in for com.stripe.android.PaymentConfiguration (stripe-android; its servers, the billing host, are
// played by the CustomerSession stand-in): holds the publishable key and the card settings the app gives it.
package com.stripe.android;

public class PaymentConfiguration {

    private static PaymentConfiguration instance;

    private final String publishableKey;
    private int requiredBillingAddressFields;
    private boolean shouldUseSourcesForCards;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    /** As the SDK's: only after init. */
    public static PaymentConfiguration getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized");
        }
        return instance;
    }

    public PaymentConfiguration setRequiredBillingAddressFields(int requiredBillingAddressFields) {
        this.requiredBillingAddressFields = requiredBillingAddressFields;
        return this;
    }

    public PaymentConfiguration setShouldUseSourcesForCards(boolean shouldUseSourcesForCards) {
        this.shouldUseSourcesForCards = shouldUseSourcesForCards;
        return this;
    }
}
