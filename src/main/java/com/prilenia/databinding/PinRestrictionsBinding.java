/*
 * Base binding with no view fields, carrying an AddRestrictionViewModel that subclasses set
 * through setModel.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

public abstract class PinRestrictionsBinding extends ViewDataBinding {

    // variables
    protected AddRestrictionViewModel model;

    protected PinRestrictionsBinding(Object _bindingComponent, View _root, int _localFieldCount 
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(AddRestrictionViewModel model);
}
