/*
 * Tells RecyclerView's DiffUtil how to compare checkbox rows: a row keeps its identity through its
 * value key, and it counts as unchanged when equals matches.
 */
package com.prilenia.ui8.zwavesettings.parametercheckboxgroup;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<ParameterCheckBoxItemViewData> {
    ItemDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(ParameterCheckBoxItemViewData parameterCheckBoxItemViewData, ParameterCheckBoxItemViewData parameterCheckBoxItemViewData2) {
        Intrinsics.checkNotNullParameter(parameterCheckBoxItemViewData, "oldItem");
        Intrinsics.checkNotNullParameter(parameterCheckBoxItemViewData2, "newItem");
        return Intrinsics.areEqual(parameterCheckBoxItemViewData.getValue(), parameterCheckBoxItemViewData2.getValue());
    }

    @Override
    public boolean areContentsTheSame(ParameterCheckBoxItemViewData parameterCheckBoxItemViewData, ParameterCheckBoxItemViewData parameterCheckBoxItemViewData2) {
        Intrinsics.checkNotNullParameter(parameterCheckBoxItemViewData, "oldItem");
        Intrinsics.checkNotNullParameter(parameterCheckBoxItemViewData2, "newItem");
        // equals compares the selected flag given at construction, the value and the text, but not
        // the live selectedState, so a toggle alone does not mark the row changed.
        return Intrinsics.areEqual(parameterCheckBoxItemViewData, parameterCheckBoxItemViewData2);
    }
}
