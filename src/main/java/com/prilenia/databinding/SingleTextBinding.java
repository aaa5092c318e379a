/*
 * Abstract binding base that exposes a single text view, modeTV, and holds no variables.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding{

    public final TextView modeTV;

    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView modeTV) {
        super(bindingComponent, root, localFieldCount);
        this.modeTV = modeTV;
    }
}
