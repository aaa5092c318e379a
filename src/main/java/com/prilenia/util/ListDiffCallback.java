/*
 * Base DiffUtil callback over an old and a new list; subclasses supply the item and content
 * comparisons.
 */
package com.prilenia.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class ListDiffCallback<T> extends DiffUtil.Callback {

    protected final List<T> oldList;
    protected final List<T> newList;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this for items judged the same whose contents changed. The new item is
        // written into the old list at that position, so oldList must be mutable and is changed by
        // the diff. The payload stays the default.
        oldList.set(oldItemPosition, newList.get(newItemPosition));
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    public static class DiffResultHolder<T> {
        public final DiffUtil.DiffResult diffResult;
        public final List<T> items;

        public DiffResultHolder(DiffUtil.DiffResult diffResult, List<T> items) {
            this.diffResult = diffResult;
            this.items = items;
        }
    }
}
