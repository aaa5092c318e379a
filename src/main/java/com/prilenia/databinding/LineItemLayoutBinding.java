/*
 * Abstract data-binding base for a layout with no views or variables of its own.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LineItemLayoutBinding extends ViewDataBinding {

    protected LineItemLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
