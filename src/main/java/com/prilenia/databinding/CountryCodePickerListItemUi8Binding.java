/*
 * Abstract base for one row of the country-code list. It exposes the label TextView and keeps the
 * bound CountryCodeItem in mViewModel, which the subclass writes in setViewModel and getViewModel
 * returns. The static inflate overloads build the layout with or without a parent and use the
 * default component when none is given. bind attaches to a view already inflated from this layout.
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
import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodeItem;

/**
 * The binding of country_code_picker_list_item_ui8.xml: its view with an id (text) and the variable viewModel.
 */
public abstract class CountryCodePickerListItemUi8Binding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    @Bindable
    protected CountryCodeItem mViewModel;

    protected CountryCodePickerListItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    /**
     * The implementation stores the item, marks it dirty and requests a rebind, so callers use
     * this method rather than writing mViewModel directly.
     */
    public abstract void setViewModel(@Nullable CountryCodeItem viewModel);

    @Nullable
    public CountryCodeItem getViewModel() {
        // Returns the last item passed to setViewModel, or null before the first call.
        return mViewModel;
    }

    @NonNull
    public static CountryCodePickerListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CountryCodePickerListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CountryCodePickerListItemUi8Binding>inflateInternal(inflater, R.layout.country_code_picker_list_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static CountryCodePickerListItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CountryCodePickerListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CountryCodePickerListItemUi8Binding>inflateInternal(inflater, R.layout.country_code_picker_list_item_ui8, null, false, component);
    }

    public static CountryCodePickerListItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CountryCodePickerListItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        return (CountryCodePickerListItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.country_code_picker_list_item_ui8);
    }
}
