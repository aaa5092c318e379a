/*
 * Keeps one String label in mLabel and leaves setLabel to a subclass, which decides how the label
 * reaches the layout.
 */
package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A line that shows one label string.
 */
public abstract class BaseLabelTextBinding extends ViewDataBinding {
    protected String mLabel;

    protected BaseLabelTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLabel(@Nullable String label);
}
