package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of select_house_mode_action_item.xml: its views with ids.
 */
public abstract class SelectHouseModeActionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView modeName;

    @NonNull
    public final RadioButton modeRadio;

    protected SelectHouseModeActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView modeName, RadioButton modeRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeName = modeName;
        this.modeRadio = modeRadio;
    }

    @NonNull
    public static SelectHouseModeActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectHouseModeActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SelectHouseModeActionItemBinding>inflateInternal(inflater, R.layout.select_house_mode_action_item, root, attachToRoot, component);
    }

    @NonNull
    public static SelectHouseModeActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectHouseModeActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectHouseModeActionItemBinding>inflateInternal(inflater, R.layout.select_house_mode_action_item, null, false, component);
    }

    public static SelectHouseModeActionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectHouseModeActionItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectHouseModeActionItemBinding) ViewDataBinding.bind(component, view, R.layout.select_house_mode_action_item);
    }
}
