/*
 * Declares the binding for the additional service details screen. It exposes the layout's list
 * RecyclerView and two bindable variables, a details view model and a summary presenter, whose
 * setters are left to the concrete binding. Its static inflate and bind overloads all end in
 * ViewDataBinding calls for this one layout; the versions without a component use the default
 * component.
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
import com.prilenia.ui8.services.details.presenter.ServiceDetailsPresenter;
import com.prilenia.ui8.services.details.presenter.ServiceDetailsViewModel;

/**
 * The binding of additional_service_details_info_fragment.xml: its views with ids and the variables serviceDetails, serviceSummary.
 */
public abstract class AdditionalServiceDetailsInfoFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    /**
     * Subclasses write this through setServiceDetails; getServiceDetails returns it, and it is
     * null until set.
     */
    @Bindable
    protected ServiceDetailsViewModel mServiceDetails;

    /**
     * This holds a ServiceDetailsPresenter even though its name says summary; it is set through
     * setServiceSummary and null until then.
     */
    @Bindable
    protected ServiceDetailsPresenter mServiceSummary;

    protected AdditionalServiceDetailsInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setServiceDetails(@Nullable ServiceDetailsViewModel serviceDetails);

    @Nullable
    public ServiceDetailsViewModel getServiceDetails() {
        return mServiceDetails;
    }

    public abstract void setServiceSummary(@Nullable ServiceDetailsPresenter serviceSummary);

    @Nullable
    public ServiceDetailsPresenter getServiceSummary() {
        return mServiceSummary;
    }

    @NonNull
    public static AdditionalServiceDetailsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the default component, so the result matches the four-argument overload called
        // with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdditionalServiceDetailsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout goes into root only when attachToRoot is true; with a null root, it must be
        // false.
        return ViewDataBinding.<AdditionalServiceDetailsInfoFragmentBinding>inflateInternal(inflater, R.layout.additional_service_details_info_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AdditionalServiceDetailsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is built without a parent; the caller adds the returned root to its hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdditionalServiceDetailsInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdditionalServiceDetailsInfoFragmentBinding>inflateInternal(inflater, R.layout.additional_service_details_info_fragment, null, false, component);
    }

    public static AdditionalServiceDetailsInfoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdditionalServiceDetailsInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout; ViewDataBinding.bind picks the
        // binding class by the layout id.
        return (AdditionalServiceDetailsInfoFragmentBinding) ViewDataBinding.bind(component, view, R.layout.additional_service_details_info_fragment);
    }
}
