/*
 * Declares the binding type for the search_controller_list_ui8 layout, exposing its ListView along
 * with static factories that inflate or bind that layout. Each overload without a component
 * argument passes DataBindingUtil's default component, and every path goes through ViewDataBinding
 * with this layout's id.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of search_controller_list_ui8.xml: its views with ids.
 */
public abstract class FormSectionBinding extends ViewDataBinding {

    @NonNull
    public final ListView controllerList;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the list view is
     * passed up by the subclass after mapBindings finds it.
     */
    protected FormSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView controllerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controllerList = controllerList;
    }

    @NonNull
    public static FormSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<FormSectionBinding>inflateInternal(inflater, R.layout.search_controller_list_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static FormSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is not attached and parent-based layout parameters
        // are not applied.
        return ViewDataBinding.<FormSectionBinding>inflateInternal(inflater, R.layout.search_controller_list_ui8, null, false, component);
    }

    public static FormSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FormSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a search_controller_list_ui8 layout inflated for data binding
        // for this cast to hold.
        return (FormSectionBinding) ViewDataBinding.bind(component, view, R.layout.search_controller_list_ui8);
    }
}
