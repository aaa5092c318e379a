/*
 * DiffUtil rules for data-size rows: two items are the same row when their sizeItem labels match,
 * and unchanged only when they are fully equal. For example, old and new items with the same label
 * but different sizes count as one row whose content changed, so that row is rebound rather than
 * removed and inserted.
 */
package com.prilenia.ui8.zwavesettings.datasize;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<DataSizeItemViewData> {
    ItemDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(DataSizeItemViewData oldItem, DataSizeItemViewData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getSizeItem(), newItem.getSizeItem());
    }

    @Override
    public boolean areContentsTheSame(DataSizeItemViewData oldItem, DataSizeItemViewData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
