/*
 * Abstract data-binding base for a settings row with a switch and a label, bound to a
 * SwitchSettingViewModel. The static inflate methods create the concrete binding from the
 * parameter_boolean_view layout, and the subclass supplies the model through setParameter.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parameterboolean.SwitchSettingViewModel;

public abstract class ParameterBooleanBinding extends ViewDataBinding {

    public final Switch toggleSwitch;
    public final TextView labelText;

    protected SwitchSettingViewModel parameterModel;


    protected ParameterBooleanBinding(Object bindingComponent, View root, int localFieldCount, Switch toggleSwitch, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
    }

    public static ParameterBooleanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, so callers that do not need a custom
        // component can skip the deprecated overload.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ParameterBooleanBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the generated binding, which is cast to this base type.
        return (ParameterBooleanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parameter_boolean_view, root, attachToRoot, bindingComponent);
    }

    public abstract void setParameter(SwitchSettingViewModel parameterModel);
}
