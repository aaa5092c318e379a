package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parameterboolean.SwitchSettingViewModel;

/**
 * The binding of parameter_boolean_view.xml: its views with ids and the variables parameter.
 */
public abstract class ParameterBooleanViewBinding extends ViewDataBinding {

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final TextView labelText;

    @Bindable
    protected SwitchSettingViewModel mParameter;

    protected ParameterBooleanViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch toggleSwitch, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
    }

    public abstract void setParameter(@Nullable SwitchSettingViewModel parameter);

    @Nullable
    public SwitchSettingViewModel getParameter() {
        return mParameter;
    }

    @NonNull
    public static ParameterBooleanViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterBooleanViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ParameterBooleanViewBinding>inflateInternal(inflater, R.layout.parameter_boolean_view, root, attachToRoot, component);
    }

    @NonNull
    public static ParameterBooleanViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterBooleanViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ParameterBooleanViewBinding>inflateInternal(inflater, R.layout.parameter_boolean_view, null, false, component);
    }

    public static ParameterBooleanViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ParameterBooleanViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ParameterBooleanViewBinding) ViewDataBinding.bind(component, view, R.layout.parameter_boolean_view);
    }
}
