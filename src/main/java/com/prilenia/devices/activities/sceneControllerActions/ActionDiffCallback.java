/*
 * Tells the diff list how to compare action rows. ActionViewModel does not override equals, so two
 * rows count as the same item only when they are the same object; their contents then match when
 * both the title and the action text are equal.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActionDiffCallback implements me.tatarka.bindingcollectionadapter2.collections.DiffObservableList.Callback<ActionViewModel> {
    ActionDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(@NotNull ActionViewModel oldItem, @NotNull ActionViewModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(@NotNull ActionViewModel oldItem, @NotNull ActionViewModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Both checks must pass for a row to count as unchanged; a difference in either one makes
        // the list treat that row as changed.
        return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && Intrinsics.areEqual(oldItem.getActionText(), newItem.getActionText());
    }


}
