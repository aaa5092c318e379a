/*
 * Routes a long click to a LongClickCallback with the index set at construction and returns the
 * callback's boolean unchanged, so the callback decides whether Android treats the long click as
 * consumed.
 */
package com.prilenia.callbacks2;

import android.view.View;

public final class LongClickBinding implements View.OnLongClickListener {
    public LongClickBinding(LongClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public boolean onLongClick(View view) {
        return callback.onItemLongClicked(index, view);
    }
    
    public interface LongClickCallback {
        boolean onItemLongClicked(int index, View view);
    }
    
    final LongClickCallback callback;
    final int index;
}
