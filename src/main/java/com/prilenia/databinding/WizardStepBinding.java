package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.wizard.parent.WizardParentViewModel;

/**
 * Base for the wizard step binding. Only the ImageView is exposed; the FrameLayout argument is not
 * stored.
 */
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
}
