/*
 * Declares the binding for fragment_unit_settings with two variables: a UnitSettingsPresenter as
 * handler and a UnitSettingsViewModel as viewModel. Each is kept in a protected field and set
 * through an abstract setter. The inflate overloads without a component fall back to
 * DataBindingUtil's default one, and those without a parent inflate a view that is not attached.
 * bind wraps a view that was already inflated from this layout.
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
import com.prilenia.ui8.unitsettings.UnitSettingsPresenter;
import com.prilenia.ui8.unitsettings.UnitSettingsViewModel;

/**
 * The binding of fragment_unit_settings.xml: its views with ids and the variables handler, viewModel.
 */
public abstract class UnitSettingsBinding extends ViewDataBinding {

    /**
     * Kept apart from the view model; the subclass reads it when a click arrives, not during a
     * binding pass.
     */
    @Bindable
    protected UnitSettingsPresenter mHandler;

    /**
     * Source of the four text fields in the subclass; it may be null.
     */
    @Bindable
    protected UnitSettingsViewModel mViewModel;

    protected UnitSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores the value, marks the binding dirty and requests a rebind.
     */
    public abstract void setHandler(@Nullable UnitSettingsPresenter handler);

    @Nullable
    public UnitSettingsPresenter getHandler() {
        return mHandler;
    }

    public abstract void setViewModel(@Nullable UnitSettingsViewModel viewModel);

    @Nullable
    public UnitSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UnitSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnitSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The library picks the concrete class for this layout id; attachToRoot decides whether
        // the view is added to root.
        return ViewDataBinding.<UnitSettingsBinding>inflateInternal(inflater, R.layout.fragment_unit_settings, root, attachToRoot, component);
    }

    @NonNull
    public static UnitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UnitSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attach means the caller must add the returned root view itself.
        return ViewDataBinding.<UnitSettingsBinding>inflateInternal(inflater, R.layout.fragment_unit_settings, null, false, component);
    }

    public static UnitSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UnitSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_unit_settings.
        return (UnitSettingsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_unit_settings);
    }
}
