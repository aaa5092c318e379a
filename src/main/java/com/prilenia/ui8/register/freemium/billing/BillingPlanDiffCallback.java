/*
 * DiffUtil callback for billing plan rows. Rows with the same name count as the same item, and
 * their contents match when name, price and description are all equal, as
 * BillingPlanItemViewData.equals decides, which ignores the selected flag.
 */
package com.prilenia.ui8.register.freemium.billing;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class BillingPlanDiffCallback extends DiffUtil.ItemCallback<BillingPlanItemViewData> {
    BillingPlanDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(BillingPlanItemViewData oldItem, BillingPlanItemViewData newItem) {
        return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
    }

    @Override
    public boolean areContentsTheSame(BillingPlanItemViewData oldItem, BillingPlanItemViewData newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
