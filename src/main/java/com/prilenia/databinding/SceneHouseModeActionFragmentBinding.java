/*
 * Declares the typed handle for the house mode action screen. It exposes the included toolbar as
 * its own ToolbarBinding, the house modes RecyclerView and a DelayPicker, plus a
 * SceneHouseModeActionViewModel variable. The static inflate and bind overloads without a
 * component fall back to DataBindingUtil's default component. They forward to the overloads that
 * take one, which pass the layout id to ViewDataBinding. A subclass supplies the views through the
 * constructor and implements setViewModel.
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
import com.prilenia.uipro.scenes.editor.action.common.view.DelayPicker;
import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeActionViewModel;

/**
 * The binding of scene_house_mode_action_fragment.xml: its views with ids and the variables viewModel.
 */
public abstract class SceneHouseModeActionFragmentBinding extends ViewDataBinding {

    /**
     * This is the binding of the included toolbar layout, not a plain view; the toolbar's views
     * are reached through it.
     */
    @NonNull
    public final ToolbarBinding sceneToolbar;

    @NonNull
    public final RecyclerView houseModesRv;

    @NonNull
    public final DelayPicker delaySelector;

    @Bindable
    protected SceneHouseModeActionViewModel mViewModel;

    protected SceneHouseModeActionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding sceneToolbar, RecyclerView houseModesRv, DelayPicker delaySelector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sceneToolbar = sceneToolbar;
        this.houseModesRv = houseModesRv;
        this.delaySelector = delaySelector;
    }

    /**
     * Implementations must store the model in mViewModel so that getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable SceneHouseModeActionViewModel viewModel);

    @Nullable
    public SceneHouseModeActionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SceneHouseModeActionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneHouseModeActionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneHouseModeActionFragmentBinding>inflateInternal(inflater, R.layout.scene_house_mode_action_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SceneHouseModeActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneHouseModeActionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and the caller must add it to a
        // container.
        return ViewDataBinding.<SceneHouseModeActionFragmentBinding>inflateInternal(inflater, R.layout.scene_house_mode_action_fragment, null, false, component);
    }

    public static SceneHouseModeActionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneHouseModeActionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from scene_house_mode_action_fragment,
        // looked up by that layout id.
        return (SceneHouseModeActionFragmentBinding) ViewDataBinding.bind(component, view, R.layout.scene_house_mode_action_fragment);
    }
}
