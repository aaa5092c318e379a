/*
 * Abstract data binding for the parameter_checkbox_group_view layout, exposing the list view and
 * the parameter variable. Its static factories either inflate that layout or attach to a view that
 * is already inflated. Each inflate or bind overload without a component passes DataBindingUtil's
 * default component to its sibling, so every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The concrete subclass supplies setParameter and
 * the rebinding.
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
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parametercheckboxgroup.ParameterCheckBoxListViewModel;

/**
 * The binding of parameter_checkbox_group_view.xml: its views with ids and the variables parameter.
 */
public abstract class ParameterCheckboxGroupViewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView itemsRV;

    /**
     * Written only by the subclass's setParameter. getParameter returns it as it is, so it stays
     * null until a parameter is set.
     */
    @Bindable
    protected ParameterCheckBoxListViewModel mParameter;

    /**
     * The subclass passes in the RecyclerView it found in the inflated layout. _localFieldCount is
     * how many observables the binding can track.
     */
    protected ParameterCheckboxGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView itemsRV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsRV = itemsRV;
    }

    public abstract void setParameter(@Nullable ParameterCheckBoxListViewModel parameter);

    @Nullable
    public ParameterCheckBoxListViewModel getParameter() {
        return mParameter;
    }

    @NonNull
    public static ParameterCheckboxGroupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterCheckboxGroupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id selects which concrete binding inflateInternal builds, and the result is
        // cast to this type.
        return ViewDataBinding.<ParameterCheckboxGroupViewBinding>inflateInternal(inflater, R.layout.parameter_checkbox_group_view, root, attachToRoot, component);
    }

    @NonNull
    public static ParameterCheckboxGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterCheckboxGroupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ParameterCheckboxGroupViewBinding>inflateInternal(inflater, R.layout.parameter_checkbox_group_view, null, false, component);
    }

    public static ParameterCheckboxGroupViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ParameterCheckboxGroupViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding ViewDataBinding.bind returns for the view, which is tied to this
        // layout id.
        return (ParameterCheckboxGroupViewBinding) ViewDataBinding.bind(component, view, R.layout.parameter_checkbox_group_view);
    }
}
