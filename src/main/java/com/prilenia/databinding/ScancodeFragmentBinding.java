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
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The binding of scancode_fragment.xml: its views with ids.
 */
public abstract class ScancodeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final DecoratedBarcodeView scanCodeView;

    @NonNull
    public final DecoratedBarcodeView barcodeView;

    protected ScancodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, DecoratedBarcodeView scanCodeView, DecoratedBarcodeView barcodeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanCodeView = scanCodeView;
        this.barcodeView = barcodeView;
    }

    @NonNull
    public static ScancodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScancodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ScancodeFragmentBinding>inflateInternal(inflater, R.layout.scancode_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ScancodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScancodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScancodeFragmentBinding>inflateInternal(inflater, R.layout.scancode_fragment, null, false, component);
    }

    public static ScancodeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScancodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScancodeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.scancode_fragment);
    }
}
