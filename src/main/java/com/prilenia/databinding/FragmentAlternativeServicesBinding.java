/*
 * Declares the binding type for the fragment_alternative_services layout, with a bindable
 * ServicesPresenter variable and static factories that inflate or bind it. A subclass's
 * setPresenter stores the presenter in mPresenter and getPresenter reads it back. Overloads
 * without a component argument fall back to DataBindingUtil's default component.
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
import com.prilenia.ui8.services.list.ServicesPresenter;

/**
 * The binding of fragment_alternative_services.xml: its views with ids and the variables presenter.
 */
public abstract class FragmentAlternativeServicesBinding extends ViewDataBinding {

    @Bindable
    protected ServicesPresenter mPresenter;

    /**
     * No view fields are passed up, because no view of this layout is exposed publicly.
     */
    protected FragmentAlternativeServicesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@Nullable ServicesPresenter presenter);

    @Nullable
    public ServicesPresenter getPresenter() {
        // Returns the last presenter set, or null before any is set.
        return mPresenter;
    }

    @NonNull
    public static FragmentAlternativeServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlternativeServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root.
        return ViewDataBinding.<FragmentAlternativeServicesBinding>inflateInternal(inflater, R.layout.fragment_alternative_services, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlternativeServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlternativeServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is not attached.
        return ViewDataBinding.<FragmentAlternativeServicesBinding>inflateInternal(inflater, R.layout.fragment_alternative_services, null, false, component);
    }

    public static FragmentAlternativeServicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAlternativeServicesBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_alternative_services layout inflated for data
        // binding for this cast to hold.
        return (FragmentAlternativeServicesBinding) ViewDataBinding.bind(component, view, R.layout.fragment_alternative_services);
    }
}
