/*
 * Tells RecyclerView list diffing how to compare radio items: rows are the same entry when their
 * values match, and are unchanged only when value and text both match.
 */
package com.prilenia.ui8.zwavesettings.parameterradiobutton;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<ParameterRadioButtonItemViewData> {
  @Override
  public boolean areItemsTheSame(
         ParameterRadioButtonItemViewData oldItem,
         ParameterRadioButtonItemViewData newItem) {
    return Intrinsics.areEqual(oldItem.getValue(), newItem.getValue());
  }

  @Override
  public boolean areContentsTheSame(
         ParameterRadioButtonItemViewData oldItem,
         ParameterRadioButtonItemViewData newItem) {
    // Example: the same value with new text counts as the same row with changed contents, so it is
    // rebound in place.
    return Intrinsics.areEqual(oldItem, newItem);
  }
}
