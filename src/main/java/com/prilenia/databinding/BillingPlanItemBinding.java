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

/**
 * The binding of billing_plan_item.xml: the layout has no views with ids and no variables.
 */
public abstract class BillingPlanItemBinding extends ViewDataBinding {

    protected BillingPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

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
        return ViewDataBinding.<BillingPlanItemBinding>inflateInternal(inflater, R.layout.billing_plan_item, null, false, component);
    }

    public static BillingPlanItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BillingPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BillingPlanItemBinding) ViewDataBinding.bind(component, view, R.layout.billing_plan_item);
    }
}
