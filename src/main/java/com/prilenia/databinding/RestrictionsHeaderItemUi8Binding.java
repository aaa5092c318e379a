/*
 * Declares the binding for restrictions_header_item_ui8 and its factory methods. The inflate
 * overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take one, which call ViewDataBinding.inflateInternal with this layout. bind does
 * the same for an existing view through ViewDataBinding.bind and casts the result. The view model
 * is set through the abstract setViewModel and read back with getViewModel.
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
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionSectionHeader;

/**
 * The binding of restrictions_header_item_ui8.xml: its views with ids and the variables viewModel.
 */
public abstract class RestrictionsHeaderItemUi8Binding extends ViewDataBinding {

    @Bindable
    protected RestrictionSectionHeader mViewModel;

    protected RestrictionsHeaderItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RestrictionSectionHeader viewModel);

    @Nullable
    public RestrictionSectionHeader getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RestrictionsHeaderItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a root, the inflated view takes layout parameters from it and is added to it only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RestrictionsHeaderItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<RestrictionsHeaderItemUi8Binding>inflateInternal(inflater, R.layout.restrictions_header_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static RestrictionsHeaderItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RestrictionsHeaderItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller adds the returned root view itself.
        return ViewDataBinding.<RestrictionsHeaderItemUi8Binding>inflateInternal(inflater, R.layout.restrictions_header_item_ui8, null, false, component);
    }

    public static RestrictionsHeaderItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RestrictionsHeaderItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (RestrictionsHeaderItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.restrictions_header_item_ui8);
    }
}
