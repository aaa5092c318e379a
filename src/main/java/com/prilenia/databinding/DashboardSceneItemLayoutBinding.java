/*
 * Declares the binding type for the dashboard scene element layout: a bindable viewModel that a
 * subclass sets, and static factories that either inflate dashboard_scene_item_layout or attach to
 * an existing view. Overloads without a component fall back to DataBindingUtil's default
 * component.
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
import com.prilenia.uipro.dashboard.sections.scenes.DashboardSceneViewData;

/**
 * The binding of dashboard_scene_item_layout.xml: its views with ids and the variables viewModel.
 */
public abstract class DashboardSceneItemLayoutBinding extends ViewDataBinding {

    /**
     * Read by getViewModel and written by the subclass's setViewModel.
     */
    @Bindable
    protected DashboardSceneViewData mViewModel;

    protected DashboardSceneItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DashboardSceneViewData viewModel);

    @Nullable
    public DashboardSceneViewData getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DashboardSceneItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardSceneItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns its binding.
        return ViewDataBinding.<DashboardSceneItemLayoutBinding>inflateInternal(inflater, R.layout.dashboard_scene_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DashboardSceneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardSceneItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller adds the returned root view itself.
        return ViewDataBinding.<DashboardSceneItemLayoutBinding>inflateInternal(inflater, R.layout.dashboard_scene_item_layout, null, false, component);
    }

    public static DashboardSceneItemLayoutBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardSceneItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view already inflated from dashboard_scene_item_layout and
        // casts it to this type.
        return (DashboardSceneItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.dashboard_scene_item_layout);
    }
}
