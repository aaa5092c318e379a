package com.prilenia.ui8.zwavesettings.parametercheckboxgroup;

import androidx.recyclerview.widget.h_2;

import kotlin.c0.e.l_2;

/**
 * Matches items by their value key. Contents are compared with full equals, which does not see
 * selectedState, so toggling alone is not a content change.
 */
public final class ItemDiffCallback extends h_2.d<ParameterCheckBoxItemViewData> {
    ItemDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(ParameterCheckBoxItemViewData parameterCheckBoxItemViewData, ParameterCheckBoxItemViewData parameterCheckBoxItemViewData2) {
        l_2.e(parameterCheckBoxItemViewData, "oldItem");
        l_2.e(parameterCheckBoxItemViewData2, "newItem");
        return l_2.a(parameterCheckBoxItemViewData.getValue(), parameterCheckBoxItemViewData2.getValue());
    }

    @Override
    public boolean areContentsTheSame(ParameterCheckBoxItemViewData parameterCheckBoxItemViewData, ParameterCheckBoxItemViewData parameterCheckBoxItemViewData2) {
        l_2.e(parameterCheckBoxItemViewData, "oldItem");
        l_2.e(parameterCheckBoxItemViewData2, "newItem");
        return l_2.a(parameterCheckBoxItemViewData, parameterCheckBoxItemViewData2);
    }
}
