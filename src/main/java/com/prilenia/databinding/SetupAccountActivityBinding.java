/*
 * Binds the setup account activity layout, which has a single frame container and no model. Both
 * inflate overloads create the layout with no parent and without attaching it. The returned root
 * therefore has to be placed by the caller before it is shown.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class SetupAccountActivityBinding extends ViewDataBinding {
    /**
     * Uses the default binding component, then delegates to the two-argument overload.
     */
    public static SetupAccountActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SetupAccountActivityBinding inflate(LayoutInflater inflater, Object component) {
        return (SetupAccountActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setup_account_ui8, null, false, component);
    }

    protected SetupAccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
