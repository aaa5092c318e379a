/*
 * Supports drag-and-drop reordering in a RecyclerView through ItemTouchHelper, handing both the
 * edit-mode check and the data move to functions supplied by the caller. getMovementFlags asks the
 * edit-mode function on each touch, so drag permission follows the current mode without rebuilding
 * the callback. onMove passes the source and target adapter positions to the move function and,
 * only if it returns true, gives haptic feedback and tells the adapter that the item moved.
 */
package com.prilenia.uipro.dashboard.sections.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    private final Function0<Boolean> isInEditMode;
    private final Function2<Integer, Integer, Boolean> onItemMove;

    public ItemMoveCallback(Function0<Boolean> isInEditMode, Function2<? super Integer, ? super Integer, Boolean> onItemMove) {
        Intrinsics.checkNotNullParameter(isInEditMode, "isInEditMode");
        Intrinsics.checkNotNullParameter(onItemMove, "onItemMove");
        this.isInEditMode = isInEditMode;
        // The cast narrows the wildcard type so invoke can be called with Integer arguments.
        this.onItemMove = (Function2<Integer, Integer, Boolean>) onItemMove;
    }

    // Dragging in all four directions only while editing; no swiping
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        return ItemTouchHelper.Callback.makeMovementFlags(this.isInEditMode.invoke().booleanValue() ? 15 : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Both positions are read before the callback runs, so the same pair is used for the data
        // move and for notifyItemMoved.
        int adapterPosition = viewHolder.getAdapterPosition();
        int targetAdapterPosition = target.getAdapterPosition();
        // The function is expected to reorder the backing data; returning false leaves the list as
        // it is and tells ItemTouchHelper that the move did not happen.
        boolean booleanValue = this.onItemMove.invoke(Integer.valueOf(adapterPosition), Integer.valueOf(targetAdapterPosition)).booleanValue();
        if (booleanValue) {
            viewHolder.itemView.performHapticFeedback(1);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // Notifying after the data change lets RecyclerView animate the row into its new
                // slot, keeping the views in step with the data.
                adapter.notifyItemMoved(adapterPosition, targetAdapterPosition);
            }
        }
        return booleanValue;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getMovementFlags never enables swiping, so there is nothing to handle here.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
