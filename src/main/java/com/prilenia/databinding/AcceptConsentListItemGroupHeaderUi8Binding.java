/*
 * Declares the binding type for accept_consent_list_item_group_header_ui8, whose only variable is
 * the group header item. The concrete subclass supplies setViewModel and the view updates. The
 * static inflate and bind overloads all resolve to this layout's id. The overloads without a
 * component use DataBindingUtil's default.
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
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentGroupHeaderItem;

/**
 * The binding of accept_consent_list_item_group_header_ui8.xml: its views with ids and the variables viewModel.
 */
public abstract class AcceptConsentListItemGroupHeaderUi8Binding extends ViewDataBinding {

    /**
     * Only the subclass setter writes this. Reading it through the getter schedules no rebind.
     */
    @Bindable
    protected BindableConsentGroupHeaderItem mViewModel;

    /**
     * The layout has no views with ids, so the constructor takes only the component, root and
     * observable slot count.
     */
    protected AcceptConsentListItemGroupHeaderUi8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BindableConsentGroupHeaderItem viewModel);

    @Nullable
    public BindableConsentGroupHeaderItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AcceptConsentListItemGroupHeaderUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AcceptConsentListItemGroupHeaderUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AcceptConsentListItemGroupHeaderUi8Binding>inflateInternal(inflater, R.layout.accept_consent_list_item_group_header_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static AcceptConsentListItemGroupHeaderUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AcceptConsentListItemGroupHeaderUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the row comes back detached and without
        // parent-resolved layout parameters.
        return ViewDataBinding.<AcceptConsentListItemGroupHeaderUi8Binding>inflateInternal(inflater, R.layout.accept_consent_list_item_group_header_ui8, null, false, component);
    }

    public static AcceptConsentListItemGroupHeaderUi8Binding bind(@NonNull View view) {
        // Valid only on a view inflated from this same layout, since the result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AcceptConsentListItemGroupHeaderUi8Binding bind(@NonNull View view, @Nullable Object component) {
        return (AcceptConsentListItemGroupHeaderUi8Binding) ViewDataBinding.bind(component, view, R.layout.accept_consent_list_item_group_header_ui8);
    }
}
