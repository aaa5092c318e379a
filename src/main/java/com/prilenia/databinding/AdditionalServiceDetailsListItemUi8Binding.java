/*
 * Declares the binding type for one entry of the additional service details list. It holds one
 * ServiceListEntry in mViewModel and leaves the setter to a subclass. Its static inflate and bind
 * helpers all end in ViewDataBinding with the layout additional_service_details_list_item_ui8.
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
import com.prilenia.ui8.services.details.presenter.ServiceListEntry;

/**
 * The binding of additional_service_details_list_item_ui8.xml: its views with ids and the variables viewModel.
 */
public abstract class AdditionalServiceDetailsListItemUi8Binding extends ViewDataBinding {

    /**
     * Set through the subclass's setViewModel. Until then it keeps Java's default null, which
     * getViewModel returns as is.
     */
    @Bindable
    protected ServiceListEntry mViewModel;

    protected AdditionalServiceDetailsListItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ServiceListEntry viewModel);

    @Nullable
    public ServiceListEntry getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AdditionalServiceDetailsListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so binding adapters resolve through whatever
        // component is the default at call time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdditionalServiceDetailsListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AdditionalServiceDetailsListItemUi8Binding>inflateInternal(inflater, R.layout.additional_service_details_list_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static AdditionalServiceDetailsListItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdditionalServiceDetailsListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a container itself.
        return ViewDataBinding.<AdditionalServiceDetailsListItemUi8Binding>inflateInternal(inflater, R.layout.additional_service_details_list_item_ui8, null, false, component);
    }

    public static AdditionalServiceDetailsListItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdditionalServiceDetailsListItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout; the cast relies on that view belonging to
        // additional_service_details_list_item_ui8.
        return (AdditionalServiceDetailsListItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.additional_service_details_list_item_ui8);
    }
}
