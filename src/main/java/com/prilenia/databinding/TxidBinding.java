/*
 * Declares the binding type for item_add_device_step_template9 and the factory methods that create
 * it. The inflate overloads without a component use DataBindingUtil's default component, and those
 * without a parent inflate a view that is not attached. bind wraps a view that was already
 * inflated from this layout. The single variable, listViewModel, is stored here and set through
 * the abstract setter, which the generated subclass implements to schedule a rebind.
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
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.h.f.txid.TxidViewModel;

/**
 * The binding of item_add_device_step_template9.xml: its views with ids and the variables listViewModel.
 */
public abstract class TxidBinding extends ViewDataBinding {

    /**
     * Only the subclass setter writes this field; the getter returns whatever was last set, which
     * may be null.
     */
    @Bindable
    protected TxidViewModel mListViewModel;

    protected TxidBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListViewModel(@Nullable TxidViewModel listViewModel);

    @Nullable
    public TxidViewModel getListViewModel() {
        return mListViewModel;
    }

    @NonNull
    public static TxidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TxidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The library picks the concrete binding class for this layout id; attachToRoot decides
        // whether the view is added to root.
        return ViewDataBinding.<TxidBinding>inflateInternal(inflater, R.layout.item_add_device_step_template9, root, attachToRoot, component);
    }

    @NonNull
    public static TxidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TxidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a view that belongs to no hierarchy; the
        // caller adds it.
        return ViewDataBinding.<TxidBinding>inflateInternal(inflater, R.layout.item_add_device_step_template9, null, false, component);
    }

    public static TxidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TxidBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_add_device_step_template9.
        return (TxidBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_step_template9);
    }
}
