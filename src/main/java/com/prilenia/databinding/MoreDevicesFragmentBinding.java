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
import com.prilenia.uipro.smartstart.more.SmartStartMoreViewModel;

/**
 * The binding of more_devices_fragment.xml: its views with ids and the variables presenter.
 */
public abstract class MoreDevicesFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TitleLayoutBinding titleLayout;

    @NonNull
    public final RecyclerView contentRV;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button button;

    @Bindable
    protected SmartStartMoreViewModel mPresenter;

    protected MoreDevicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleLayoutBinding titleLayout, RecyclerView contentRV, RecyclerView recyclerView, Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.contentRV = contentRV;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    public abstract void setPresenter(@Nullable SmartStartMoreViewModel presenter);

    @Nullable
    public SmartStartMoreViewModel getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static MoreDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<MoreDevicesFragmentBinding>inflateInternal(inflater, R.layout.more_devices_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MoreDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MoreDevicesFragmentBinding>inflateInternal(inflater, R.layout.more_devices_fragment, null, false, component);
    }

    public static MoreDevicesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MoreDevicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (MoreDevicesFragmentBinding) ViewDataBinding.bind(component, view, R.layout.more_devices_fragment);
    }
}
