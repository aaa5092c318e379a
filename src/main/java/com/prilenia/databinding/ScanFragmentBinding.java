/*
 * Gives typed access to the scan_fragment layout's binding: the nested binding of its included
 * title layout and the ScanViewModel it uses. The inflate methods build the views and the binding
 * from the layout, with or without a parent, and bind wraps a tree already inflated from it. Both
 * go through ViewDataBinding's factory with the default component unless one is passed. The
 * subclass supplies setViewModel and the titleLayout instance.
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
import com.prilenia.uipro.smartstart.scan.ScanViewModel;

/**
 * The binding of scan_fragment.xml: its views with ids and the variables viewModel.
 */
public abstract class ScanFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TitleLayoutBinding titleLayout;

    @Bindable
    protected ScanViewModel mViewModel;

    protected ScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleLayoutBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
    }

    public abstract void setViewModel(@Nullable ScanViewModel viewModel);

    @Nullable
    public ScanViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A true attachToRoot also adds the inflated tree to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<ScanFragmentBinding>inflateInternal(inflater, R.layout.scan_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is not attached and its root gets no container layout
        // parameters.
        return ViewDataBinding.<ScanFragmentBinding>inflateInternal(inflater, R.layout.scan_fragment, null, false, component);
    }

    public static ScanFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScanFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScanFragmentBinding) ViewDataBinding.bind(component, view, R.layout.scan_fragment);
    }
}
