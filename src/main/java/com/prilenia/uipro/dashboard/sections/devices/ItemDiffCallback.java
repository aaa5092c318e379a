/*
 * Tells DiffUtil that two rows are the same device when their idPK values match.
 */
package com.prilenia.uipro.dashboard.sections.devices;

import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.util.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<DeviceItem> {
    ItemDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(DeviceItem oldItem, DeviceItem newItem) {
        // Contents match when CollectionUtils.isEqualOrBothNull judges the two items equal.
        return CollectionUtils.isEqualOrBothNull(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(DeviceItem oldItem, DeviceItem newItem) {
        // Intrinsics.areEqual compares the two ids and treats two null ids as equal.
        return Intrinsics.areEqual(oldItem.getDevice().getDevice().idPK, newItem.getDevice().getDevice().idPK);
    }
}
