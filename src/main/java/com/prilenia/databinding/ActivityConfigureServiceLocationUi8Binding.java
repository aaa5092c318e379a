/*
 * Declares the public side of the configure-service-location binding: the two views with ids, the
 * formData and presenter variables, and static factories. The inflate overloads all end in
 * inflateInternal with this layout, and the bind overloads wrap an existing view. Both return the
 * concrete subclass, whose setFormData and setPresenter store the variable, mark it dirty and
 * request a rebind.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.configure.location.LocationFormObservables;
import com.prilenia.ui8.services.configure.location.ServiceLocationContract;

/**
 * The binding of activity_configure_service_location_ui8.xml: its views with ids and the variables formData, presenter.
 */
public abstract class ActivityConfigureServiceLocationUi8Binding extends ViewDataBinding {

    @NonNull
    public final TextInputLayout stateLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Written by the subclass's setter and read by getFormData. It supplies the text fields, error
     * messages and loading flag that the subclass shows.
     */
    @Bindable
    protected LocationFormObservables mFormData;

    /**
     * Receives the two button clicks that the subclass wires in executeBindings; a null presenter
     * leaves both buttons without listeners.
     */
    @Bindable
    protected ServiceLocationContract mPresenter;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. stateLayout and
     * toolbar arrive from the subclass's bindings array at indices 1 and 2.
     */
    protected ActivityConfigureServiceLocationUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout stateLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    public abstract void setFormData(@Nullable LocationFormObservables formData);

    @Nullable
    public LocationFormObservables getFormData() {
        return mFormData;
    }

    public abstract void setPresenter(@Nullable ServiceLocationContract presenter);

    @Nullable
    public ServiceLocationContract getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityConfigureServiceLocationUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the component set as default on DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfigureServiceLocationUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityConfigureServiceLocationUi8Binding>inflateInternal(inflater, R.layout.activity_configure_service_location_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConfigureServiceLocationUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfigureServiceLocationUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is not added to any view
        // group.
        return ViewDataBinding.<ActivityConfigureServiceLocationUi8Binding>inflateInternal(inflater, R.layout.activity_configure_service_location_ui8, null, false, component);
    }

    public static ActivityConfigureServiceLocationUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityConfigureServiceLocationUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ActivityConfigureServiceLocationUi8Binding) ViewDataBinding.bind(component, view, R.layout.activity_configure_service_location_ui8);
    }
}
