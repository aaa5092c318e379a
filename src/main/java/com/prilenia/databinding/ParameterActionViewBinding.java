/*
 * Abstract binding for parameter_action_view. It holds the bindable DeviceSettingTextViewModel and
 * the static factories. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. The overloads without a component use
 * DataBindingUtil's default component. The generated subclass implements setParameter and does the
 * actual view updates.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.devicesetting.DeviceSettingTextViewModel;

/**
 * The binding of parameter_action_view.xml: its views with ids and the variables parameter.
 */
public abstract class ParameterActionViewBinding extends ViewDataBinding {

    /**
     * Only the subclass's setParameter writes this. getParameter just returns it.
     */
    @Bindable
    protected DeviceSettingTextViewModel mParameter;

    /**
     * The local field count is the number of observables the subclass registers.
     */
    protected ParameterActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setParameter(@Nullable DeviceSettingTextViewModel parameter);

    @Nullable
    public DeviceSettingTextViewModel getParameter() {
        return mParameter;
    }

    @NonNull
    public static ParameterActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses DataBindingUtil's default component, then delegates to the overload that takes
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The parent supplies layout params for the inflated root, and attachToRoot decides
        // whether the root is added to it.
        return ViewDataBinding.<ParameterActionViewBinding>inflateInternal(inflater, R.layout.parameter_action_view, root, attachToRoot, component);
    }

    @NonNull
    public static ParameterActionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root is inflated unattached and without parent-derived layout
        // params.
        return ViewDataBinding.<ParameterActionViewBinding>inflateInternal(inflater, R.layout.parameter_action_view, null, false, component);
    }

    public static ParameterActionViewBinding bind(@NonNull View view) {
        // This binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ParameterActionViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound as this layout's root, and the result is cast to this binding type.
        return (ParameterActionViewBinding) ViewDataBinding.bind(component, view, R.layout.parameter_action_view);
    }
}
