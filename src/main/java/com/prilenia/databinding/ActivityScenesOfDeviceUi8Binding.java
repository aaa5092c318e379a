/*
 * Declares the typed face of the scenes-of-device layout: three views by id, two bindable
 * variables (a ScenesPresenter named vm and a SceneListViewModel named viewModel) and the static
 * factories. The subclass implements both setters. The inflate and bind overloads without a
 * component use DataBindingUtil's default component and forward to the overloads that call
 * ViewDataBinding with R.layout.activity_scenes_of_device_ui8. In the subclass, the two variables
 * feed different views: vm is a click target and viewModel fills the list.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.ui8.devices.scenes.SceneListViewModel;
import com.prilenia.ui8.devices.scenes.ScenesPresenter;

/**
 * The binding of activity_scenes_of_device_ui8.xml: its views with ids and the variables vm and viewModel.
 */
public abstract class ActivityScenesOfDeviceUi8Binding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass found by id. The subclass binds
     * nothing to this view, so any back handling is up to the screen.
     */
    @NonNull
    public final ImageView buttonBack;

    @NonNull
    public final RecyclerView scenesList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the presenter that the add button calls; while it is null, the subclass leaves that
     * button without a listener.
     */
    @Bindable
    protected ScenesPresenter mVm;

    /**
     * Supplies the list's item binding and items to the subclass's adapter setup.
     */
    @Bindable
    protected SceneListViewModel mViewModel;

    protected ActivityScenesOfDeviceUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView buttonBack,
            RecyclerView scenesList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.scenesList = scenesList;
        this.toolbar = toolbar;
    }

    public abstract void setVm(@Nullable ScenesPresenter vm);

    @Nullable
    public ScenesPresenter getVm() {
        return mVm;
    }

    public abstract void setViewModel(@Nullable SceneListViewModel viewModel);

    @Nullable
    public SceneListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityScenesOfDeviceUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScenesOfDeviceUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params; with true the inflated
        // tree is added to root.
        return ViewDataBinding.<ActivityScenesOfDeviceUi8Binding>inflateInternal(inflater, R.layout.activity_scenes_of_device_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScenesOfDeviceUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScenesOfDeviceUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached, so callers add the binding's root view
        // themselves.
        return ViewDataBinding.<ActivityScenesOfDeviceUi8Binding>inflateInternal(inflater, R.layout.activity_scenes_of_device_ui8, null, false, component);
    }

    public static ActivityScenesOfDeviceUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScenesOfDeviceUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from activity_scenes_of_device_ui8 instead of
        // inflating a new one.
        return (ActivityScenesOfDeviceUi8Binding) ViewDataBinding.bind(component, view, R.layout.activity_scenes_of_device_ui8);
    }
}
