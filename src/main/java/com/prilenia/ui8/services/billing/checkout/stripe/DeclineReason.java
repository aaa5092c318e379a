/*
 * Lists decline categories and maps a code string onto one.
 */
package com.prilenia.ui8.services.billing.checkout.stripe;

public enum DeclineReason {
    card_declined, rate_limit_reached, api_auth_fail, network_issue, stripe_unrelated_issue_logged, unknown;

    /**
     * Matches ignoring case against constant names, so "CARD_DECLINED" gives card_declined; null
     * or unmatched strings give unknown.
     */
    public static DeclineReason fromString(String userOutputName) {
        for (DeclineReason reason : DeclineReason.values()) {
            if (reason.toString().equalsIgnoreCase(userOutputName)) {
                return reason;
            }
        }
        return unknown;
    }
}
