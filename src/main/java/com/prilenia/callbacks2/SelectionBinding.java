/*
 * Passes the day selection reported by a days-selection widget to a SelectionCallback together
 * with the index set at construction; the list object is handed on as received, with no copying or
 * filtering here.
 */
package com.prilenia.callbacks2;

import java.util.List;

import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.OnDaysSelectionChangedListener;

public final class SelectionBinding implements OnDaysSelectionChangedListener {
    public SelectionBinding(SelectionCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void onDaysSelected(List<Integer> selected) {
        callback.onSelectionChanged(index, selected);
    }
    
    public interface SelectionCallback {
        void onSelectionChanged(int index, List<Integer> selected);
    }
    
    final SelectionCallback callback;
    final int index ;
}
