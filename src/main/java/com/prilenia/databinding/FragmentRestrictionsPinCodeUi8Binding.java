/*
 * Declares the restrictions layout's binding: the refresh layout found by id, the presenter and
 * view model variables with getters, and static factories that inflate or bind
 * R.layout.fragment_restrictions_pin_code_ui8. FragmentRestrictionsPinCodeUi8BindingImpl supplies
 * the setters, which store the value, announce its BR id and request a rebind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.R;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodeActions;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodeViewModel;

/**
 * The binding of fragment_restrictions_pin_code_ui8.xml: its views with ids and the variables presenter, viewModel.
 */
public abstract class FragmentRestrictionsPinCodeUi8Binding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @Bindable
    protected RestrictionsPinCodeActions mPresenter;

    @Bindable
    protected RestrictionsPinCodeViewModel mViewModel;

    protected FragmentRestrictionsPinCodeUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
    }

    public abstract void setPresenter(@Nullable RestrictionsPinCodeActions presenter);

    /**
     * Returns the last presenter set, or null.
     */
    @Nullable
    public RestrictionsPinCodeActions getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(@Nullable RestrictionsPinCodeViewModel viewModel);

    /**
     * Returns the last view model set, or null; the implementation, not this getter, watches its
     * observable fields.
     */
    @Nullable
    public RestrictionsPinCodeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same as the four-argument form, with the default DataBindingComponent.
     */
    @NonNull
    public static FragmentRestrictionsPinCodeUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRestrictionsPinCodeUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; with attachToRoot true the
        // inflated view is also added to root.
        return ViewDataBinding.<FragmentRestrictionsPinCodeUi8Binding>inflateInternal(inflater, R.layout.fragment_restrictions_pin_code_ui8, root, attachToRoot, component);
    }

    /**
     * Without a parent, the layout's root is inflated detached and its layout params are not
     * resolved against a container.
     */
    @NonNull
    public static FragmentRestrictionsPinCodeUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRestrictionsPinCodeUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRestrictionsPinCodeUi8Binding>inflateInternal(inflater, R.layout.fragment_restrictions_pin_code_ui8, null, false, component);
    }

    public static FragmentRestrictionsPinCodeUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding ViewDataBinding.bind makes for the view; the view must come from this
     * layout.
     */
    public static FragmentRestrictionsPinCodeUi8Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRestrictionsPinCodeUi8Binding) ViewDataBinding.bind(component, view, R.layout.fragment_restrictions_pin_code_ui8);
    }
}
