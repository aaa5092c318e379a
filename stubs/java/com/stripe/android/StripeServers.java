// Stands in for Stripe's servers (the billing host api.stripe.com, which the stripe-android SDK names as a
// constant): the customers by id, each with the card sources attached to it and its default source, and the card
// sources created. Kept in the process for the SDK stand-ins (CustomerSession, PaymentSession, AddSourceActivity);
// not an SDK class. It takes cards and never charges: the app's subscription goes through its own cloud, which
// answers unpaid (stubs/servers CloudServer).
package com.stripe.android;

import com.stripe.android.model.Source;
import com.stripe.android.model.SourceCardData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StripeServers {

    /** A customer as Stripe keeps it. */
    static final class CustomerRecord {
        final String id;
        final List<Source> sources = new ArrayList<>();
        String defaultSource;

        CustomerRecord(String id) {
            this.id = id;
        }
    }

    private static final Map<String, CustomerRecord> CUSTOMERS = new ConcurrentHashMap<>();
    private static final Map<String, Source> SOURCES = new ConcurrentHashMap<>();

    private StripeServers() {
    }

    static CustomerRecord customer(String id) {
        return CUSTOMERS.computeIfAbsent(id, CustomerRecord::new);
    }

    static Source source(String id) {
        return SOURCES.get(id);
    }

    /**
     * A card source, as Stripe creates one from the card's details; refused with Stripe's message for a number
     * that fails the Luhn check, a month out of range, an expired card or a CVC of other than 3 or 4 digits.
     */
    public static Source createCardSource(String number, int expMonth, int expYear, String cvc) {
        String digits = number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{13,19}") || !luhn(digits)) {
            throw new IllegalArgumentException("Your card number is incorrect.");
        }
        Calendar now = Calendar.getInstance();
        int year = expYear < 100 ? 2000 + expYear : expYear;
        if (expMonth < 1 || expMonth > 12) {
            throw new IllegalArgumentException("Your card's expiration month is invalid.");
        }
        if (year < now.get(Calendar.YEAR) || year == now.get(Calendar.YEAR) && expMonth < now.get(Calendar.MONTH) + 1) {
            throw new IllegalArgumentException("Your card's expiration year is invalid.");
        }
        if (cvc == null || !cvc.matches("\\d{3,4}")) {
            throw new IllegalArgumentException("Your card's security code is invalid.");
        }
        Source source = new Source("src_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24), "card",
                new SourceCardData(brand(digits), digits.substring(digits.length() - 4)));
        SOURCES.put(source.getId(), source);
        return source;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String brand(String digits) {
        if (digits.startsWith("4")) {
            return "Visa";
        }
        if (digits.matches("5[1-5].*|2[2-7].*")) {
            return "MasterCard";
        }
        if (digits.matches("3[47].*")) {
            return "American Express";
        }
        return "Unknown";
    }
}
