package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The view-by bar included above a list. It has no variables of its own; its root is the bar.
 */
public abstract class ViewByBarBinding extends ViewDataBinding {

    public final LinearLayout viewByLayout;

    protected ViewByBarBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout viewByLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewByLayout = viewByLayout;
    }
}
