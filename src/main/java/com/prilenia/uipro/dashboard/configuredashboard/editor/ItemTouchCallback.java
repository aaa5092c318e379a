/*
 * Lets a RecyclerView reorder rows by vertical long-press drag, with three supplied functions
 * deciding by adapter position which rows can be picked up, which rows can be dropped onto, and
 * whether a move is applied. ItemTouchHelper asks getMovementFlags when a drag starts, canDropOver
 * for each candidate target, and onMove each time the dragged row crosses another. Swiping is
 * turned off.
 */
package com.prilenia.uipro.dashboard.configuredashboard.editor;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final Function2<Integer, Integer, Boolean> onItemMove;
    private final Function1<Integer, Boolean> isItemMovable;
    private final Function1<Integer, Boolean> canDropOver;

    /**
     * The casts only narrow the wildcard parameter types, and they hold because each function is
     * only ever passed Integer positions.
     */
    public ItemTouchCallback(Function1<? super Integer, Boolean> isItemMovable, Function1<? super Integer, Boolean> canDropOver, Function2<? super Integer, ? super Integer, Boolean> onItemMove) {
        super();
        this.isItemMovable = (Function1<Integer, Boolean>) isItemMovable;
        this.canDropOver = (Function1<Integer, Boolean>) canDropOver;
        this.onItemMove = (Function2<Integer, Integer, Boolean>) onItemMove;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        boolean canDrop;
        // The target's adapter position can be RecyclerView.NO_POSITION (-1) while that holder is
        // not bound.
        canDrop = this.canDropOver.invoke(target.getAdapterPosition());
        return canDrop;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        boolean movable = this.isItemMovable.invoke(viewHolder.getAdapterPosition());
        if (movable) {
           dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are always 0, and a row for which isItemMovable returns false gets no drag
        // flags, so it cannot be picked up.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int from = viewHolder.getAdapterPosition();
        final int to = target.getAdapterPosition();
        boolean moved = this.onItemMove.invoke(from, to);
        if (moved) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // The adapter is told about the move only when the move function accepted it.
                // Returning the same flag tells ItemTouchHelper whether this drag step took
                // effect.
                adapter.notifyItemMoved(from, to);
            }
        }

        return moved;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
