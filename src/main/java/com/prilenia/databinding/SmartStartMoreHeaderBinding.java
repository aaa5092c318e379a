/*
 * Declares the typed binding for the smart_start_more_header layout, which binds no data. The
 * inflate overloads all end in inflateInternal with the header layout id. They take either the
 * default binding component or one passed in, with or without a parent. The bind overloads wrap a
 * header view that is already inflated, and the subclass only keeps the root and clears its dirty
 * flag on each pass.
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

/**
 * The binding of smart_start_more_header.xml: the layout has no views with ids and no variables.
 */
public abstract class SmartStartMoreHeaderBinding extends ViewDataBinding {

    protected SmartStartMoreHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SmartStartMoreHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and fills in only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmartStartMoreHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SmartStartMoreHeaderBinding>inflateInternal(inflater, R.layout.smart_start_more_header, root, attachToRoot, component);
    }

    @NonNull
    public static SmartStartMoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmartStartMoreHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false attach, the header comes back detached, and the inflater
        // drops its root layout attributes.
        return ViewDataBinding.<SmartStartMoreHeaderBinding>inflateInternal(inflater, R.layout.smart_start_more_header, null, false, component);
    }

    public static SmartStartMoreHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SmartStartMoreHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (SmartStartMoreHeaderBinding) ViewDataBinding.bind(component, view, R.layout.smart_start_more_header);
    }
}
