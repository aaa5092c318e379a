/*
 * Adapts a CompoundButton checked-change event into a CheckedChangeCallback call that also carries
 * the index fixed at construction, so one callback can serve many buttons and tell them apart.
 */
package com.prilenia.callbacks2;

import android.widget.CompoundButton;

public final class CheckedChangeBinding implements CompoundButton.OnCheckedChangeListener {
    public CheckedChangeBinding(CheckedChangeCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        callback.onItemChecked(index, button, checked);
    }
    
    public interface CheckedChangeCallback {
        void onItemChecked(int index, CompoundButton button, boolean checked);
    }
    
    final CheckedChangeCallback callback;
    final int index ;
}
