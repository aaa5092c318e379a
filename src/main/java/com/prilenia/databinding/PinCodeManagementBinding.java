/*
 * Abstract data-binding base for a pin-code management screen with two bound variables, a
 * PageToggles state and a PinCodeManagementActions item, each set through its abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.pincodemanagement.PageToggles;
import com.prilenia.ui8.pincodemanagement.PinCodeManagementActions;

public abstract class PinCodeManagementBinding extends ViewDataBinding {

    protected PageToggles state;
    protected PinCodeManagementActions item;


    protected PinCodeManagementBinding(Object parent, View view, int bindingComponent, FrameLayout contentFrame, TextView title, View progress) {
        // Despite the parameter names, the third argument is passed as ViewDataBinding's local
        // field count.
        super(parent, view, bindingComponent);
    }

    public abstract void setState(PageToggles state);
    public abstract void setItem(PinCodeManagementActions item);
}
