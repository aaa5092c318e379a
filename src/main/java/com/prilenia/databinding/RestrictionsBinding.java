/*
 * Abstract binding for a restrictions section header row that holds a section header variable and
 * exposes no views of its own.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionSectionHeader;

public abstract class RestrictionsBinding extends ViewDataBinding {

    protected RestrictionSectionHeader sectionHeader;

    protected RestrictionsBinding(Object bindingComponent, View root, int localFieldCount, View switchButton) {
        super(bindingComponent, root, localFieldCount);

    }
}
