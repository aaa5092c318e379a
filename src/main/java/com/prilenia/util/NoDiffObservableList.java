package com.prilenia.util;

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * Both comparisons below always return true, so no update can depend on item equality.
 */
public class NoDiffObservableList<T> extends DiffObservableList<T> {
    public NoDiffObservableList(boolean notifyChanges) {
        // Every pair of items is treated as the same, with the same contents
        super(new DiffObservableList.Callback<T>() {
            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return true;
            }

            @Override
            public boolean areContentsTheSame(T item1, T item2) {
                return true;
            }
        }, notifyChanges);
    }
}
