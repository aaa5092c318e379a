package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupViewModel;

/**
 * The binding of scene_activation_group_fragment.xml: its views with ids and the variables viewModel.
 */
public abstract class SceneActivationGroupFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarBinding sceneToolbar;

    @NonNull
    public final RecyclerView activationRv;

    @NonNull
    public final ControlSwitch controlSwitch;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView footer;

    @Bindable
    protected SceneActivationGroupViewModel mViewModel;

    protected SceneActivationGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding sceneToolbar, RecyclerView activationRv, ControlSwitch controlSwitch, RecyclerView recycler, LinearLayout container, TextView label, Button button, EditText editText, TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sceneToolbar = sceneToolbar;
        this.activationRv = activationRv;
        this.controlSwitch = controlSwitch;
        this.recycler = recycler;
        this.container = container;
        this.label = label;
        this.button = button;
        this.editText = editText;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable SceneActivationGroupViewModel viewModel);

    @Nullable
    public SceneActivationGroupViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SceneActivationGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneActivationGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneActivationGroupFragmentBinding>inflateInternal(inflater, R.layout.scene_activation_group_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SceneActivationGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneActivationGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SceneActivationGroupFragmentBinding>inflateInternal(inflater, R.layout.scene_activation_group_fragment, null, false, component);
    }

    public static SceneActivationGroupFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneActivationGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SceneActivationGroupFragmentBinding) ViewDataBinding.bind(component, view, R.layout.scene_activation_group_fragment);
    }
}
