/*
 * Declares the public side of the data-size binding: the dataItemsRV RecyclerView, the viewModel
 * variable and static factories. The inflate overloads route to inflateInternal with
 * activity_data_size, the bind overloads wrap an existing view, and the concrete subclass supplies
 * setViewModel.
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
import com.prilenia.ui8.zwavesettings.datasize.DataSizeViewModel;

/**
 * The binding of activity_data_size.xml: its views with ids and the variables viewModel.
 */
public abstract class ActivityDataSizeBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView dataItemsRV;

    /**
     * Written by the subclass's setViewModel and read by getViewModel. Its title, enabled and
     * attachView feed the header views the subclass binds.
     */
    @Bindable
    protected DataSizeViewModel mViewModel;

    /**
     * dataItemsRV comes from bindings index 1, the slot its id is mapped to in the subclass.
     */
    protected ActivityDataSizeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView dataItemsRV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataItemsRV = dataItemsRV;
    }

    public abstract void setViewModel(@Nullable DataSizeViewModel viewModel);

    @Nullable
    public DataSizeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDataSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityDataSizeBinding>inflateInternal(inflater, R.layout.activity_data_size, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDataSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is not added to any view
        // group.
        return ViewDataBinding.<ActivityDataSizeBinding>inflateInternal(inflater, R.layout.activity_data_size, null, false, component);
    }

    public static ActivityDataSizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDataSizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_data_size.
        return (ActivityDataSizeBinding) ViewDataBinding.bind(component, view, R.layout.activity_data_size);
    }
}
