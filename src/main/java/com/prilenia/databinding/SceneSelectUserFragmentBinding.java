package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;

/**
 * The binding of scene_select_user_fragment.xml: its views with ids.
 */
public abstract class SceneSelectUserFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarBinding sceneToolbar;

    @NonNull
    public final RecyclerView usersRv;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final RecyclerView userList;

    protected SceneSelectUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding sceneToolbar, RecyclerView usersRv, Button doneButton, RecyclerView userList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sceneToolbar = sceneToolbar;
        this.usersRv = usersRv;
        this.doneButton = doneButton;
        this.userList = userList;
    }

    @NonNull
    public static SceneSelectUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneSelectUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneSelectUserFragmentBinding>inflateInternal(inflater, R.layout.scene_select_user_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SceneSelectUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneSelectUserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SceneSelectUserFragmentBinding>inflateInternal(inflater, R.layout.scene_select_user_fragment, null, false, component);
    }

    public static SceneSelectUserFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneSelectUserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SceneSelectUserFragmentBinding) ViewDataBinding.bind(component, view, R.layout.scene_select_user_fragment);
    }
}
