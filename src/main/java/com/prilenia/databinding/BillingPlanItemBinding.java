/*
 * Declares the binding for billing_plan_item.xml with one @Bindable item field and an abstract
 * setter, plus static factories. The four inflate overloads and two bind overloads fall back to
 * DataBindingUtil's default component when none is given. They end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.billing_plan_item and
 * return the binding as this type.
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
import com.prilenia.ui8.register.freemium.billing.BillingPlanItemViewData;

/**
 * The binding of billing_plan_item.xml: one billing plan row (name, price, description),
 * selected while its item is.
 */
public abstract class BillingPlanItemBinding extends ViewDataBinding {
    @Bindable
    protected BillingPlanItemViewData mItemViewData;

    protected BillingPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemViewData(@Nullable BillingPlanItemViewData itemViewData);

    @NonNull
    public static BillingPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BillingPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BillingPlanItemBinding>inflateInternal(inflater, R.layout.billing_plan_item, root, attachToRoot, component);
    }

    @NonNull
    public static BillingPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BillingPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false: the row is inflated detached, for the caller to add.
        return ViewDataBinding.<BillingPlanItemBinding>inflateInternal(inflater, R.layout.billing_plan_item, null, false, component);
    }

    public static BillingPlanItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BillingPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a billing_plan_item layout; the bound result is
        // cast to this type.
        return (BillingPlanItemBinding) ViewDataBinding.bind(component, view, R.layout.billing_plan_item);
    }
}
