/*
 * Abstract binding base that exposes a layout's RecyclerView as a public final field, set once by
 * the constructor.
 */
package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A layout that is a list: its RecyclerView.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    /**
     * Public, so callers reach the list without a cast.
     */
    @NonNull
    public final RecyclerView recyclerView;

    protected ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
