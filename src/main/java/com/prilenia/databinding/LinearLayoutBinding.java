/*
 * Abstract data-binding base for a layout whose only view exposed here is a LinearLayout
 * container, kept as a public field.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    protected LinearLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = layout;
    }
}
