/*
 * Gives typed access to the scene_activation_fragment layout's binding. It holds the icon and
 * thermostat views, the activations list, the nested toolbar binding, the control switch and the
 * DeviceActivationViewModel. The views are set once in the constructor and exposed as public final
 * fields. The inflate methods build the views and the binding from the layout, with or without a
 * parent, and bind wraps an already inflated tree; each goes through ViewDataBinding's factory
 * with the default component unless one is given. The subclass implements setViewModel.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.activation.device.DeviceActivationViewModel;

/**
 * The binding of scene_activation_fragment.xml: its views with ids and the variables viewModel.
 */
public abstract class SceneActivationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final ImageView thermostatIV;

    @NonNull
    public final TextView thermostatTV;

    @NonNull
    public final RecyclerView activationsRV;

    @NonNull
    public final ToolbarBinding sceneToolbar;

    @NonNull
    public final ControlSwitch controlSwitch;

    @Bindable
    protected DeviceActivationViewModel mViewModel;

    protected SceneActivationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconIV, ImageView thermostatIV, TextView thermostatTV, RecyclerView activationsRV, ToolbarBinding sceneToolbar, ControlSwitch controlSwitch) {
        // _localFieldCount sets how many observable slots the subclass can register for change
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIV = iconIV;
        this.thermostatIV = thermostatIV;
        this.thermostatTV = thermostatTV;
        this.activationsRV = activationsRV;
        this.sceneToolbar = sceneToolbar;
        this.controlSwitch = controlSwitch;
    }

    public abstract void setViewModel(@Nullable DeviceActivationViewModel viewModel);

    @Nullable
    public DeviceActivationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SceneActivationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneActivationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A true attachToRoot also adds the tree to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<SceneActivationFragmentBinding>inflateInternal(inflater, R.layout.scene_activation_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SceneActivationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneActivationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so nothing is attached and the root view gets no container layout
        // parameters.
        return ViewDataBinding.<SceneActivationFragmentBinding>inflateInternal(inflater, R.layout.scene_activation_fragment, null, false, component);
    }

    public static SceneActivationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneActivationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from scene_activation_fragment for the result
        // to be this binding type.
        return (SceneActivationFragmentBinding) ViewDataBinding.bind(component, view, R.layout.scene_activation_fragment);
    }
}
