/*
 * Declares the views and variables of fragment_accept_consent_ui8 that callers can reach: the one
 * view with an id, plus the view model and presenter slots. The concrete subclass implements the
 * setters and the rebinding. Each static inflate and bind overload ends in ViewDataBinding with
 * this layout's id. The overloads that take no component pass DataBindingUtil's default component.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.privacy.consent.AcceptConsentPresenterContract;
import com.prilenia.ui8.privacy.consent.AcceptConsentViewModel;

/**
 * The binding of fragment_accept_consent_ui8.xml: its views with ids and the variables viewModel, presenter.
 */
public abstract class AcceptConsentBinding extends ViewDataBinding {

    /**
     * The subclass constructor supplies this from the mapped views, so it is set before any
     * binding runs.
     */
    @NonNull
    public final TextView contactUsText;

    /**
     * Only the subclass setter writes this. The getter returns the current value and schedules no
     * rebind.
     */
    @Bindable
    protected AcceptConsentViewModel mViewModel;

    @Bindable
    protected AcceptConsentPresenterContract mPresenter;

    /**
     * _localFieldCount is how many observable slots the subclass tracks for change notifications.
     */
    protected AcceptConsentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contactUsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactUsText = contactUsText;
    }

    public abstract void setViewModel(@Nullable AcceptConsentViewModel viewModel);

    @Nullable
    public AcceptConsentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(@Nullable AcceptConsentPresenterContract presenter);

    @Nullable
    public AcceptConsentPresenterContract getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static AcceptConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AcceptConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AcceptConsentBinding>inflateInternal(inflater, R.layout.fragment_accept_consent_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static AcceptConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AcceptConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AcceptConsentBinding>inflateInternal(inflater, R.layout.fragment_accept_consent_ui8, null, false, component);
    }

    public static AcceptConsentBinding bind(@NonNull View view) {
        // Use this for a view already inflated from this layout; the result is cast to this
        // binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AcceptConsentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AcceptConsentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_accept_consent_ui8);
    }
}
