/*
 * Bridges a ViewBindingAdapters integer value listener to an IntValueCallback, adding the index
 * chosen at construction to each reported value so one callback can serve several bound views.
 */
package com.prilenia.callbacks2;

import com.prilenia.support.binding.ViewBindingAdapters;

public final class IntValueBinding implements ViewBindingAdapters.IntValueListener {
    public IntValueBinding(IntValueCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void onValueChanged(int value) {
        callback.onValueChanged(index, value);
    }
    
    public interface IntValueCallback {
        void onValueChanged(int index, int value);
    }
    
    final IntValueCallback callback;
    final int index;
}
