/*
 * Declares the binding for fragment_welcome_energy_bundle.xml. It exposes no views, only the
 * viewModel and presenter variables with their getters. It gives static inflate and bind methods
 * that reach ViewDataBinding with this layout's id, using DataBindingUtil's default component
 * unless one is passed.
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
import com.prilenia.ui8.welcome.WelcomePresenter;
import com.prilenia.ui8.welcome.WelcomeViewModel;

/**
 * The binding of fragment_welcome_energy_bundle.xml: its views with ids and the variables viewModel, presenter.
 */
public abstract class FragmentWelcomeEnergyBundleBinding extends ViewDataBinding {

    @Bindable
    protected WelcomeViewModel mViewModel;

    @Bindable
    protected WelcomePresenter mPresenter;

    /**
     * No views are passed here because the layout has none with ids; the subclass keeps its views
     * privately.
     */
    protected FragmentWelcomeEnergyBundleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

    @Nullable
    public WelcomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(@Nullable WelcomePresenter presenter);

    @Nullable
    public WelcomePresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static FragmentWelcomeEnergyBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default one, and those without a parent inflate
        // the layout detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWelcomeEnergyBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeEnergyBundleBinding>inflateInternal(inflater, R.layout.fragment_welcome_energy_bundle, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWelcomeEnergyBundleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWelcomeEnergyBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeEnergyBundleBinding>inflateInternal(inflater, R.layout.fragment_welcome_energy_bundle, null, false, component);
    }

    public static FragmentWelcomeEnergyBundleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWelcomeEnergyBundleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout for the cast to hold.
        return (FragmentWelcomeEnergyBundleBinding) ViewDataBinding.bind(component, view, R.layout.fragment_welcome_energy_bundle);
    }
}
