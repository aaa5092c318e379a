/*
 * Declares the binding type for the country-and-age privacy layout, with two bindable variables
 * and static factories that inflate or bind that layout. The variables are a
 * CountryAgePresenterContract for actions and a CountryAgeViewState for the shown values.
 * Subclasses assign mPresenter and mViewState in their setters, and the getters return those
 * fields as they stand.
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
import com.prilenia.ui8.privacy.countryAge.CountryAgePresenterContract;
import com.prilenia.ui8.privacy.countryAge.CountryAgeViewState;

/**
 * The binding of fragment_country_and_ages_privacy_ui8.xml: its views with ids and the variables presenter, viewState.
 */
public abstract class FragmentCountryAgeBinding extends ViewDataBinding {

    @Bindable
    protected CountryAgePresenterContract mPresenter;

    @Bindable
    protected CountryAgeViewState mViewState;

    /**
     * No view fields, since every bound view of this layout stays private to the subclass.
     */
    protected FragmentCountryAgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@Nullable CountryAgePresenterContract presenter);

    @Nullable
    public CountryAgePresenterContract getPresenter() {
        // Null until a presenter is set.
        return mPresenter;
    }

    public abstract void setViewState(@Nullable CountryAgeViewState viewState);

    @Nullable
    public CountryAgeViewState getViewState() {
        // Null until a view state is set.
        return mViewState;
    }

    @NonNull
    public static FragmentCountryAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCountryAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root.
        return ViewDataBinding.<FragmentCountryAgeBinding>inflateInternal(inflater, R.layout.fragment_country_and_ages_privacy_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCountryAgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCountryAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is not attached.
        return ViewDataBinding.<FragmentCountryAgeBinding>inflateInternal(inflater, R.layout.fragment_country_and_ages_privacy_ui8, null, false, component);
    }

    public static FragmentCountryAgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCountryAgeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout inflated for data binding for this cast to hold.
        return (FragmentCountryAgeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_country_and_ages_privacy_ui8);
    }
}
