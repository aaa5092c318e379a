/*
 * Base binding for a layout whose only variable is an InlineNavigationItem, held in model for
 * subclasses; it declares no view fields and no setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.stepitems.InlineNavigationItem;

public abstract class AddDeviceStepBinding extends ViewDataBinding {

    // variables
    protected InlineNavigationItem model;

    protected AddDeviceStepBinding(Object _bindingComponent, View _root, int _localFieldCount 
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
