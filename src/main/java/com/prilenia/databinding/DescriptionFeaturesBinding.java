/*
 * Declares the typed binding for the description features layout, which exposes no view fields,
 * only a bindable view-model slot. Every static inflate and bind overload goes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for R.layout.description_features. The
 * shorter overloads fill in DataBindingUtil.getDefaultComponent(), and setViewModel is left to the
 * subclass.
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
import com.prilenia.ui8.services.details.description.DescriptionViewModel;

/**
 * The binding of description_features.xml: its views with ids and the variables viewModel.
 */
public abstract class DescriptionFeaturesBinding extends ViewDataBinding {

    /**
     * The model last given to setViewModel, returned by getViewModel; it is null until set.
     */
    @Bindable
    protected DescriptionViewModel mViewModel;

    /**
     * Takes no view arguments, and localFieldCount passes straight to ViewDataBinding.
     */
    protected DescriptionFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DescriptionViewModel viewModel);

    @Nullable
    public DescriptionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DescriptionFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DescriptionFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DescriptionFeaturesBinding>inflateInternal(inflater, R.layout.description_features, root, attachToRoot, component);
    }

    @NonNull
    public static DescriptionFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DescriptionFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<DescriptionFeaturesBinding>inflateInternal(inflater, R.layout.description_features, null, false, component);
    }

    public static DescriptionFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DescriptionFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (DescriptionFeaturesBinding) ViewDataBinding.bind(component, view, R.layout.description_features);
    }
}
