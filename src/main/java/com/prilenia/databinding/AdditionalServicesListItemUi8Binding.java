/*
 * Declares the binding type for a row of the additional services list. It holds one
 * ServiceListItem in mViewModel and leaves the setter to a subclass. Its static inflate and bind
 * helpers pass the layout additional_services_list_item_ui8 to ViewDataBinding.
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
import com.prilenia.ui8.services.list2.ServiceListItem;

/**
 * The binding of additional_services_list_item_ui8.xml: no view has an id; the variable viewModel is the row's ServiceListItem.
 */
public abstract class AdditionalServicesListItemUi8Binding extends ViewDataBinding {

    /**
     * Keeps Java's default null until the subclass setter runs; getViewModel hands back this same
     * reference.
     */
    @Bindable
    protected ServiceListItem mViewModel;

    protected AdditionalServicesListItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ServiceListItem viewModel);

    @Nullable
    public ServiceListItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AdditionalServicesListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, so adapters resolve through whatever component
        // is the default at that time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdditionalServicesListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only provides layout params; the row is not added to
        // it.
        return ViewDataBinding.<AdditionalServicesListItemUi8Binding>inflateInternal(inflater, R.layout.additional_services_list_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static AdditionalServicesListItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdditionalServicesListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: adding the returned root view is left to the caller.
        return ViewDataBinding.<AdditionalServicesListItemUi8Binding>inflateInternal(inflater, R.layout.additional_services_list_item_ui8, null, false, component);
    }

    public static AdditionalServicesListItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdditionalServicesListItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout; the cast relies on that.
        return (AdditionalServicesListItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.additional_services_list_item_ui8);
    }
}
