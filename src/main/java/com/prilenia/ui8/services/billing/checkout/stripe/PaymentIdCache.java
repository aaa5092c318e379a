/*
 * Persists the last four characters of a payment method id that was rejected, so a later check can
 * tell whether the currently selected id has that same suffix.
 */
package com.prilenia.ui8.services.billing.checkout.stripe;

import com.prilenia.util.CollectionUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;

/***
 * Helper to check if a payment method is cached in order to retrigger the selection panel
 */
public final class PaymentIdCache {

    private static final Persister persister;

    static {
        persister = Injection.providePersister();
    }

    /**
     * Keeps the tail of the id: "card_9876ABCD" gives "ABCD", while ids of four characters or
     * fewer come back unchanged.
     */
    private static String takeLast(String paymentId, int count) {
        if (paymentId.length() > count) {
            return paymentId.substring(paymentId.length() - count, paymentId.length());
        }
        return paymentId;
    }

    public static boolean isInvalidPaymentId(String paymentId) {
        if (persister.has(Persister.Keys.InvalidPaymentId)) {
            return CollectionUtils.isEqualOrBothNull(takeLast(paymentId, 4), persister.get(Persister.Keys.InvalidPaymentId));
        }
        return false;
    }

    /**
     * Passing null stores null in place of a suffix.
     */
    public static void saveInvalidPaymentId(String paymentId) {
        persister.set(Persister.Keys.InvalidPaymentId, paymentId == null ? null : takeLast(paymentId, 4));
    }
}
