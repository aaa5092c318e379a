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

/**
 * The binding of select_house_modes_fragment.xml: its views with ids.
 */
public abstract class SelectHouseModesFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView contentRV;

    @NonNull
    public final RecyclerView list;

    protected SelectHouseModesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentRV, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRV = contentRV;
        this.list = list;
    }

    @NonNull
    public static SelectHouseModesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectHouseModesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SelectHouseModesFragmentBinding>inflateInternal(inflater, R.layout.select_house_modes_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SelectHouseModesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectHouseModesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectHouseModesFragmentBinding>inflateInternal(inflater, R.layout.select_house_modes_fragment, null, false, component);
    }

    public static SelectHouseModesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectHouseModesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectHouseModesFragmentBinding) ViewDataBinding.bind(component, view, R.layout.select_house_modes_fragment);
    }
}
