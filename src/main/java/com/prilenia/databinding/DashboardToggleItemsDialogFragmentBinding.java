/*
 * Declares the typed binding for the dashboard toggle-items dialog layout: three views with ids
 * held in final fields, and one bindable view-model slot. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dashboard_toggle_items_dialog_fragment. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(). Storing the view model is left to the subclass,
 * which writes mViewModel, and getViewModel reads it back.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.DeviceFilterView;
import com.prilenia.uipro.dashboard.sections.toggleitems.ToggleItemsViewModel;

/**
 * The binding of dashboard_toggle_items_dialog_fragment.xml: its views with ids and the variables viewModel.
 */
public abstract class DashboardToggleItemsDialogFragmentBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the mapped views; the concrete binding shows or hides it.
     */
    @NonNull
    public final DeviceFilterView filterView;

    /**
     * Its title is filled by the concrete binding.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Exposed for callers; the bindings in this document never set anything on it.
     */
    @NonNull
    public final RecyclerView itemsRv;

    /**
     * Holds the model last given to setViewModel; it is null until one is set.
     */
    @Bindable
    protected ToggleItemsViewModel mViewModel;

    /**
     * localFieldCount is the number of observer slots the subclass may register, and it passes
     * straight through to ViewDataBinding.
     */
    protected DashboardToggleItemsDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceFilterView filterView, Toolbar toolbar, RecyclerView itemsRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterView = filterView;
        this.toolbar = toolbar;
        this.itemsRv = itemsRv;
    }

    public abstract void setViewModel(@Nullable ToggleItemsViewModel viewModel);

    @Nullable
    public ToggleItemsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DashboardToggleItemsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot reach the inflater unchanged: with attachToRoot false, root only
     * supplies layout params.
     */
    @NonNull
    public static DashboardToggleItemsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DashboardToggleItemsDialogFragmentBinding>inflateInternal(inflater, R.layout.dashboard_toggle_items_dialog_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static DashboardToggleItemsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned root is not attached to anything.
     */
    @NonNull
    public static DashboardToggleItemsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DashboardToggleItemsDialogFragmentBinding>inflateInternal(inflater, R.layout.dashboard_toggle_items_dialog_fragment, null, false, component);
    }

    public static DashboardToggleItemsDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this layout.
     */
    public static DashboardToggleItemsDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DashboardToggleItemsDialogFragmentBinding) ViewDataBinding.bind(component, view, R.layout.dashboard_toggle_items_dialog_fragment);
    }
}
