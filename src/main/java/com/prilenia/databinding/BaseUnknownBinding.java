/*
 * Exposes a single ImageView, unknownIV, fixed by the constructor, and declares no variables or
 * setters; everything else is left to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The tile of a device of unknown type: its icon.
 */
public abstract class BaseUnknownBinding extends ViewDataBinding {
    @NonNull
    public final ImageView unknownIV;

    protected BaseUnknownBinding(Object bindingComponent, View root, int localFieldCount, ImageView unknownIV) {
        super(bindingComponent, root, localFieldCount);
        this.unknownIV = unknownIV;
    }
}
