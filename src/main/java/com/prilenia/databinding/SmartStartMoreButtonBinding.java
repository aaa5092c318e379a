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
import com.prilenia.uipro.smartstart.more.SmartStartMoreItem;

/**
 * The binding of smart_start_more_button.xml: the "more devices" button row of the smart start
 * list, bound to its ButtonItem.
 */
public abstract class SmartStartMoreButtonBinding extends ViewDataBinding {
    @Bindable
    protected SmartStartMoreItem.ButtonItem mMoreViewModel;


    protected SmartStartMoreButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMoreViewModel(@Nullable SmartStartMoreItem.ButtonItem moreViewModel);

    @NonNull
    public static SmartStartMoreButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmartStartMoreButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SmartStartMoreButtonBinding>inflateInternal(inflater, R.layout.smart_start_more_button, root, attachToRoot, component);
    }

    @NonNull
    public static SmartStartMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmartStartMoreButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SmartStartMoreButtonBinding>inflateInternal(inflater, R.layout.smart_start_more_button, null, false, component);
    }

    public static SmartStartMoreButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SmartStartMoreButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (SmartStartMoreButtonBinding) ViewDataBinding.bind(component, view, R.layout.smart_start_more_button);
    }
}
