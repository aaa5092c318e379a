package com.prilenia.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The view-by bar included above a list. It has no variables of its own.
 */
public abstract class ViewByBarBinding extends ViewDataBinding {

    protected ViewByBarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
