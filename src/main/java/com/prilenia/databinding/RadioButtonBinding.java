/*
 * Abstract binding for one parameter radio button item, exposing the radio button and holding its
 * item view data variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.zwavesettings.parameterradiobutton.ParameterRadioButtonItemViewData;

public abstract class RadioButtonBinding extends ViewDataBinding {

    public final RadioButton radioButton;

    protected ParameterRadioButtonItemViewData viewData;

    protected RadioButtonBinding(Object bindingComponent, View root, int localFieldCount, RadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }

    /**
     * Abstract; the concrete binding decides how the view data reaches the radio button.
     */
    public abstract void setItemViewData(ParameterRadioButtonItemViewData viewData);
}
