/*
 * Holds one subscription row for data binding: plain texts fixed once in the constructor, plus
 * observable flags and texts that a bound layout watches while other code changes them. Click
 * handlers forward to the listener with the row's id, so the listener tells rows apart by id
 * alone.
 */
package com.prilenia.ui8.account.details;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * One row of the subscribed plans list. The fixed texts come from the subscription item; the flags
 * and the status text are set by the fragment after construction. Row actions go to the listener
 * with the row's id.
 */
public class AccountDetailsViewModel {
    public final String id;
    public final String title;
    public final String priceText;
    public final Integer productId;
    public final CharSequence description;
    public final String startDateText;
    public final String endDateText;
    public final CharSequence trialText;
    /**
     * Empty until set from outside, since the constructor never fills it.
     */
    public final ObservableField<String> statusText = new ObservableField<>();
    /**
     * Starts as the description, so the row shows the description until something replaces this
     * value.
     */
    public final ObservableField<CharSequence> detailText = new ObservableField<>();
    /**
     * This and the flags below start false, the ObservableBoolean default, until they are set
     * after construction.
     */
    public final ObservableBoolean canCancel = new ObservableBoolean();
    public final ObservableBoolean hasAction = new ObservableBoolean();
    public final ObservableBoolean isPaid = new ObservableBoolean();
    public final ObservableBoolean isAnnual = new ObservableBoolean();
    public final ObservableBoolean canManage = new ObservableBoolean();
    public final ObservableBoolean showCancel = new ObservableBoolean();
    public final ObservableBoolean isRenewable = new ObservableBoolean();
    public final ObservableBoolean isTrialEligible = new ObservableBoolean();
    public final ObservableBoolean isLegacy = new ObservableBoolean();
    public final ObservableBoolean isProtected = new ObservableBoolean();
    public final ObservableBoolean isPriceVisible = new ObservableBoolean();
    /**
     * Must not be null, since every click handler calls it without a check.
     */
    private final SubscriptionActionListener listener;

    public AccountDetailsViewModel(String id, String title, String priceText, Integer productId,
                                   CharSequence description, String startDateText, String endDateText,
                                   CharSequence trialText, SubscriptionActionListener listener) {
        this.id = id;
        this.title = title;
        this.priceText = priceText;
        this.productId = productId;
        this.description = description;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.trialText = trialText;
        this.listener = listener;
        // detailText is a separate observable, so the detail shown can change later while
        // description keeps the first text.
        this.detailText.set(description);
    }

    public void onPlanClicked() {
        listener.onPlanClicked(id);
    }

    public void onUpgradeClicked() {
        listener.onUpgradeClicked(id);
    }

    public void onDetailsClicked() {
        listener.onDetailsClicked(id);
    }

    public void onManageClicked() {
        listener.onManageClicked(id);
    }
}
