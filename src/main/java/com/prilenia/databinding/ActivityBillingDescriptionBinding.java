/*
 * Declares the binding type for activity_billing_description, whose only variable is a
 * BillingDescriptionViewModel. The subclass implements setViewModel and the view updates. Every
 * static inflate and bind overload resolves to this layout's id, and the overloads without a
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
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionViewModel;

/**
 * The binding of activity_billing_description.xml: its views with ids and the variables viewModel.
 */
public abstract class ActivityBillingDescriptionBinding extends ViewDataBinding {

    /**
     * Written only by the subclass setter. The getter just returns it.
     */
    @Bindable
    protected BillingDescriptionViewModel mViewModel;

    /**
     * The layout has no views with ids, so only the component, root and observable slot count are
     * passed up.
     */
    protected ActivityBillingDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BillingDescriptionViewModel viewModel);

    @Nullable
    public BillingDescriptionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityBillingDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillingDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityBillingDescriptionBinding>inflateInternal(inflater, R.layout.activity_billing_description, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBillingDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillingDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null root, so the caller attaches the view and supplies its
        // layout parameters.
        return ViewDataBinding.<ActivityBillingDescriptionBinding>inflateInternal(inflater, R.layout.activity_billing_description, null, false, component);
    }

    public static ActivityBillingDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBillingDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from this same layout, since the result is cast to this
        // type.
        return (ActivityBillingDescriptionBinding) ViewDataBinding.bind(component, view, R.layout.activity_billing_description);
    }
}
