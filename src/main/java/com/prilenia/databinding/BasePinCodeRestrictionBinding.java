package com.prilenia.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * A pin code restriction row; it binds no view and no variable of its own.
 */
public abstract class BasePinCodeRestrictionBinding extends ViewDataBinding {

    protected BasePinCodeRestrictionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
