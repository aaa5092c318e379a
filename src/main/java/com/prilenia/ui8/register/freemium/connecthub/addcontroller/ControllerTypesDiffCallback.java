/*
 * Tells DiffUtil how to match rows across list updates: identity is decided by type name, and
 * content by full value equality.
 */
package com.prilenia.ui8.register.freemium.connecthub.addcontroller;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerTypesDiffCallback extends DiffUtil.ItemCallback<ControllerTypesViewData> {
    ControllerTypesDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(ControllerTypesViewData oldItem, ControllerTypesViewData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two items with the same name but, for example, a different itemPosition count as one
        // changed row, so the row is rebound instead of removed and inserted.
        return Intrinsics.areEqual(oldItem.getControllerTypeName(), newItem.getControllerTypeName());
    }

    @Override
    public boolean areContentsTheSame(ControllerTypesViewData oldItem, ControllerTypesViewData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
