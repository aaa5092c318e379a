/*
 * Declares the typed binding for the scene controller action row: the button and the title view,
 * the viewModel variable held in mViewModel, and static factories that inflate the layout or
 * attach to an existing view. Each overload without a component argument passes DataBindingUtil's
 * default component to its fuller twin. A subclass supplies setViewModel.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.devices.activities.sceneControllerActions.ActionViewModel;

/**
 * The binding of scene_controller_action_layout.xml: its views with ids and the variable viewModel.
 */
public abstract class SceneControllerActionLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected ActionViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass may watch. The two views come
     * from the subclass's mapped bindings array.
     */
    protected SceneControllerActionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ActionViewModel viewModel);

    @Nullable
    public ActionViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static SceneControllerActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneControllerActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates scene_controller_action_layout and builds the binding for it. When attachToRoot
        // is false, root is not made the new view's parent.
        return ViewDataBinding.<SceneControllerActionLayoutBinding>inflateInternal(inflater, R.layout.scene_controller_action_layout, root, attachToRoot, component);
    }

    @NonNull
    public static SceneControllerActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneControllerActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<SceneControllerActionLayoutBinding>inflateInternal(inflater, R.layout.scene_controller_action_layout, null, false, component);
    }

    public static SceneControllerActionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneControllerActionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from scene_controller_action_layout; for any other layout the cast
        // does not hold.
        return (SceneControllerActionLayoutBinding) ViewDataBinding.bind(component, view, R.layout.scene_controller_action_layout);
    }
}
