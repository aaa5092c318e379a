/*
 * Turns a view click into a ClickCallback call tagged with the index given at construction, so a
 * single callback can handle clicks from many indexed views.
 */
package com.prilenia.callbacks2;

import android.view.View;

public final class ClickBinding implements View.OnClickListener {
    public ClickBinding(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void onClick(View view) {
        callback.onItemClicked(index, view);
    }
    
    public interface ClickCallback {
        void onItemClicked(int index, View view);
    }
    
    final ClickCallback callback;
    final int index ;
}
