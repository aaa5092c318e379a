/*
 * Declares the binding type for the dashboard title row. It keeps the text variable for a subclass
 * to fill and provides static factories that inflate the row layout or bind a view made from it.
 * Factories without a component use DataBindingUtil's default component and pass it on to the
 * matching overload.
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

/**
 * The binding of configure_dashboard_title_item_uipro.xml: the layout has no views with ids; the variable text.
 */
public abstract class ConfigureDashboardTitleItemUiproBinding extends ViewDataBinding {

    /**
     * Written by setText in the subclass; null until then, and getText returns it unchanged.
     */
    @Bindable
    protected String mText;

    protected ConfigureDashboardTitleItemUiproBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the string, marks it dirty and requests a rebind, so the view
     * shows it on the next binding pass.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return mText;
    }

    @NonNull
    public static ConfigureDashboardTitleItemUiproBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfigureDashboardTitleItemUiproBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ConfigureDashboardTitleItemUiproBinding>inflateInternal(inflater, R.layout.configure_dashboard_title_item_uipro, root, attachToRoot, component);
    }

    @NonNull
    public static ConfigureDashboardTitleItemUiproBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfigureDashboardTitleItemUiproBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching the row.
        return ViewDataBinding.<ConfigureDashboardTitleItemUiproBinding>inflateInternal(inflater, R.layout.configure_dashboard_title_item_uipro, null, false, component);
    }

    public static ConfigureDashboardTitleItemUiproBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConfigureDashboardTitleItemUiproBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view through the row layout id and casts the result.
        return (ConfigureDashboardTitleItemUiproBinding) ViewDataBinding.bind(component, view, R.layout.configure_dashboard_title_item_uipro);
    }
}
