/*
 * Immutable snapshot of one subscribed plan, which MyAccountFragment turns into a row, plus a
 * builder that collects values field by field. The builder's public fields start at Java defaults
 * (null, false, 0), and build() passes them by position to the constructor, so unset values reach
 * the item as those defaults. Every field except actionResId is final.
 */
package com.prilenia.ui8.account.details;

public class SubscriptionItem {

    public final String id;
    public final String title;
    /**
     * A primitive, so an item always has a price; an unset builder price shows as 0.00 in the row.
     */
    public final double price;
    public final String billingPeriod;
    /**
     * Nullable; null means no status label. The fragment compares it with the pending cancellation
     * string resource to pick the end date wording.
     */
    public final Integer statusResId;
    public final String startDate;
    /**
     * The fragment parses it with DateFormats.usDate to choose the status word. Text that fails to
     * parse is still shown, without a status.
     */
    public final String endDate;
    /**
     * Nullable; the row diff compares it with null-safe equality.
     */
    public final Integer productId;
    public final boolean canCancel;
    public final boolean canManage;
    public final boolean isPaid;
    public final boolean isAnnual;
    public final boolean showCancel;
    public final boolean isRenewable;
    public final boolean isTrialEligible;

    public final boolean isLegacy;
    public final boolean isProtected;
    /**
     * May be null, and the row then gets an empty trial text.
     */
    public final String trialText;

    /**
     * The only mutable field; the fragment checks only whether it is null.
     */
    public Integer actionResId;

    /**
     * Arguments are positional and many are adjacent booleans, so swapping two still compiles.
     * build() below must list them in exactly this order.
     */
    public SubscriptionItem(String id,
                     String title,
                     double price,
                     String billingPeriod,
                     Integer statusResId,
                     String startDate,
                     String endDate,
                     Integer productId,
                     boolean canCancel,
                     boolean canManage,
                     boolean isPaid,
                     boolean isAnnual,
                     boolean showCancel,
                     boolean isRenewable,
                     boolean isTrialEligible,
                     boolean isLegacy,
                     boolean isProtected,  String trialText,
                             Integer actionResId,
                             boolean hasPendingChange,
                             int firstCount,
                             int secondCount,
                             int thirdCount){
        this.id = id;
        this.title = title;
        this.price = price;
        this.billingPeriod = billingPeriod;
        this.statusResId = statusResId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.productId = productId;
        this.canCancel = canCancel;
        this.canManage = canManage;
        this.isPaid = isPaid;
        this.isAnnual = isAnnual;
        this.showCancel = showCancel;
        this.isRenewable = isRenewable;
        this.isTrialEligible = isTrialEligible;
        this.isLegacy = isLegacy;
        this.isProtected = isProtected;
        this.trialText = trialText;
        this.actionResId = actionResId;
    }

    /**
     * Package-private, so only this package can assemble items. Each setter returns the builder
     * for chaining. build() can be called more than once, and each call creates a new item from
     * the current values.
     */
    static class SubscriptionItemBuilder {
        public String id;
        public String title;
        public double price;
        public String billingPeriod;
        public Integer statusResId;
        public String startDate;
        public String endDate;
        public Integer productId;
        public boolean canCancel;
        public boolean canManage;
        public boolean isPaid;
        public boolean isAnnual;
        public boolean showCancel;
        public boolean isRenewable;
        public boolean hasPendingChange;

        public Integer actionResId;
        public boolean isTrialEligible;
        public boolean isLegacy;
        public boolean isProtected;

        public String trialText;
        public int firstCount;
        public int secondCount;
        public int thirdCount;

        public SubscriptionItemBuilder() {}

        /**
         * Reads the fields at call time, so later setter calls do not change items already built.
         */
        public SubscriptionItem build() {
            return new SubscriptionItem(
                    id, title, price, billingPeriod, statusResId, startDate, endDate,
                    productId, canCancel, canManage, isPaid, isAnnual, showCancel,
                    isRenewable, isTrialEligible, isLegacy, isProtected, trialText, actionResId, hasPendingChange, firstCount, secondCount, thirdCount);
        }

        public SubscriptionItemBuilder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        public SubscriptionItemBuilder setCanManage(boolean canManage) {
            this.canManage = canManage;
            return this;
        }

        /**
         * Accepts null, which the fragment reads as no action.
         */
        public SubscriptionItemBuilder setActionResId(Integer actionResId) {
            this.actionResId = actionResId;
            return this;
        }

        public SubscriptionItemBuilder setPaid(boolean paid) {
            isPaid = paid;
            return this;
        }

        public SubscriptionItemBuilder setAnnual(boolean annual) {
            isAnnual = annual;
            return this;
        }

        public SubscriptionItemBuilder setRenewable(boolean renewable) {
            isRenewable = renewable;
            return this;
        }

        public SubscriptionItemBuilder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        /**
         * Passed unchanged to ServiceDetailsMapper.getCycleLabel when the fragment formats the
         * price label.
         */
        public SubscriptionItemBuilder setBillingPeriod(String billingPeriod) {
            this.billingPeriod = billingPeriod;
            return this;
        }

        public SubscriptionItemBuilder setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public SubscriptionItemBuilder setTrialEligible(boolean trialEligible) {
            isTrialEligible = trialEligible;
            return this;
        }

        public SubscriptionItemBuilder setHasPendingChange(boolean hasPendingChange) {
            this.hasPendingChange = hasPendingChange;
            return this;
        }

        public SubscriptionItemBuilder setProductId(Integer productId) {
            this.productId = productId;
            return this;
        }

        public SubscriptionItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SubscriptionItemBuilder setProtected(boolean aProtected) {
            isProtected = aProtected;
            return this;
        }

        public SubscriptionItemBuilder setThirdCount(int thirdCount) {
            this.thirdCount = thirdCount;
            return this;
        }

        public SubscriptionItemBuilder setFirstCount(int firstCount) {
            this.firstCount = firstCount;
            return this;
        }

        public SubscriptionItemBuilder setLegacy(boolean legacy) {
            isLegacy = legacy;
            return this;
        }

        public SubscriptionItemBuilder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        /**
         * Null clears the status. Any other value must be a string resource id, because the
         * fragment resolves it with getString.
         */
        public SubscriptionItemBuilder setStatusResId(Integer statusResId) {
            this.statusResId = statusResId;
            return this;
        }

        /**
         * Should be non-null for items shown in the list, because the row diff calls
         * equalsIgnoreCase on it.
         */
        public SubscriptionItemBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public SubscriptionItemBuilder setPrice(double price) {
            this.price = price;
            return this;
        }

        /**
         * Any UTC in this text is removed before display.
         */
        public SubscriptionItemBuilder setTrialText(String trialText) {
            this.trialText = trialText;
            return this;
        }

        public SubscriptionItemBuilder setSecondCount(int secondCount) {
            this.secondCount = secondCount;
            return this;
        }

    }

}
