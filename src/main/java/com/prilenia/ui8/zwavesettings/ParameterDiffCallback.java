/*
 * DiffUtil callback that matches parameter rows by parameter number and treats a matched row as
 * unchanged only when the whole item data is equal.
 */
package com.prilenia.ui8.zwavesettings;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ParameterDiffCallback extends DiffUtil.ItemCallback<ZwaveParameterItemViewData> {

    ParameterDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(ZwaveParameterItemViewData oldItem, ZwaveParameterItemViewData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Equality includes the edit and delete callbacks, so rows rebuilt with new callback
        // objects count as changed unless those callbacks compare equal.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ZwaveParameterItemViewData oldItem, ZwaveParameterItemViewData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getParameterId() == newItem.getParameterId();
    }
}
