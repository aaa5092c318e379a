/*
 * Base binding for the device wizard steps layout, with an ImageView and a WizardParentViewModel
 * slot; its static inflate builds it from fragment_device_wizard_steps.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

import com.prilenia.ui8.adddevice.wizard.parent.WizardParentViewModel;

public abstract class WizardStepBinding extends ViewDataBinding {

    // views
    public final ImageView imageView;
    // variables
    protected WizardParentViewModel parentStep;

    protected WizardStepBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , ImageView i0, FrameLayout i1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = i0;
    }
    public abstract void setParentStep(WizardParentViewModel parentStep);

    public static WizardStepBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component; the generic
        // return type of inflateInternal supplies the cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_wizard_steps, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
