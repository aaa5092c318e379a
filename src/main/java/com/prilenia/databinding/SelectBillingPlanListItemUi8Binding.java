/*
 * Declares the typed binding for the select_billing_plan_list_item_ui8 layout. It holds a nullable
 * BillingPlanItemViewModel in mViewModel, exposes no view fields, and offers static factories that
 * inflate the layout or bind an existing view. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(), and every one resolves the concrete binding through the
 * layout id.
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
import com.prilenia.ui8.services.billing.BillingPlanItemViewModel;

/**
 * The binding of select_billing_plan_list_item_ui8.xml: its views with ids and the variables viewModel.
 */
public abstract class SelectBillingPlanListItemUi8Binding extends ViewDataBinding {

    @Bindable
    protected BillingPlanItemViewModel mViewModel;

    /**
     * The generated subclass passes 1 as _localFieldCount, which gives one observable slot for the
     * checked state.
     */
    protected SelectBillingPlanListItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model in mViewModel, which getViewModel returns unchanged.
     */
    public abstract void setViewModel(@Nullable BillingPlanItemViewModel viewModel);

    @Nullable
    public BillingPlanItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectBillingPlanListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectBillingPlanListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root, but the binding still
        // refers to the layout's own root view.
        return ViewDataBinding.<SelectBillingPlanListItemUi8Binding>inflateInternal(inflater, R.layout.select_billing_plan_list_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static SelectBillingPlanListItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectBillingPlanListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectBillingPlanListItemUi8Binding>inflateInternal(inflater, R.layout.select_billing_plan_list_item_ui8, null, false, component);
    }

    public static SelectBillingPlanListItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectBillingPlanListItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        return (SelectBillingPlanListItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.select_billing_plan_list_item_ui8);
    }
}
