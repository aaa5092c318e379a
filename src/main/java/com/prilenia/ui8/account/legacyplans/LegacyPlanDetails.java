package com.prilenia.ui8.account.legacyplans;

/**
 * One legacy service plan as its page shows it: name, price per billing cycle, status, period
 * dates, icon and whether it can be cancelled. statusResId is null when the state has no label.
 */
public class LegacyPlanDetails {
    public final String title;
    public final Double price;
    public final String billingCycle;
    public final Integer statusResId;
    public final String startDate;
    public final String endDate;
    public final int iconRes;
    public final boolean cancellable;

    public LegacyPlanDetails(String title, Double price, String billingCycle, Integer statusResId, String startDate,
                             String endDate, int iconRes, boolean cancellable) {
        this.title = title;
        this.price = price;
        this.billingCycle = billingCycle;
        this.statusResId = statusResId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.iconRes = iconRes;
        this.cancellable = cancellable;
    }
}
