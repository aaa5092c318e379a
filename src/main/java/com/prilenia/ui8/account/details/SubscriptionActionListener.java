/*
 * Declares the row actions a plan item reports; MyAccountFragment casts its presenter to this type
 * for every row.
 */
package com.prilenia.ui8.account.details;

public interface SubscriptionActionListener {
    void onPlanClicked(String planId);
    void onLinkClicked(String url);
    void onUpgradeClicked(String planId);
    void onRefreshRequested();
    void onDetailsClicked(String planId);
    void onManageClicked(String planId);
    void onDismissed();
}
