/*
 * Declares the typed binding for the input item layout, which holds one InputItem. It also
 * provides static factories that inflate the layout or bind a view already inflated from it. Every
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 * DataBindingUtil.getDefaultComponent() is substituted whenever no component is passed. A concrete
 * subclass assigns mInputItem through setInputItem.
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
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.InputItem;

/**
 * The binding of configure_dashboard_input_item_uipro.xml: the layout has no views with ids; the variable inputItem.
 */
public abstract class ConfigureDashboardInputItemUiproBinding extends ViewDataBinding {

    @Bindable
    protected InputItem mInputItem;

    protected ConfigureDashboardInputItemUiproBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * An implementation should mark the item dirty and request a rebind, not only store it, or the
     * views would not reflect the new item.
     */
    public abstract void setInputItem(@Nullable InputItem inputItem);

    @Nullable
    public InputItem getInputItem() {
        return mInputItem;
    }

    @NonNull
    public static ConfigureDashboardInputItemUiproBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so adapter lookup matches bindings created without one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfigureDashboardInputItemUiproBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ConfigureDashboardInputItemUiproBinding>inflateInternal(inflater, R.layout.configure_dashboard_input_item_uipro, root, attachToRoot, component);
    }

    @NonNull
    public static ConfigureDashboardInputItemUiproBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfigureDashboardInputItemUiproBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds the root view itself.
        return ViewDataBinding.<ConfigureDashboardInputItemUiproBinding>inflateInternal(inflater, R.layout.configure_dashboard_input_item_uipro, null, false, component);
    }

    public static ConfigureDashboardInputItemUiproBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConfigureDashboardInputItemUiproBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view whose root was inflated from this layout.
        return (ConfigureDashboardInputItemUiproBinding) ViewDataBinding.bind(component, view, R.layout.configure_dashboard_input_item_uipro);
    }
}
