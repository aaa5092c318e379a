package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.details.description.DescriptionViewModel;

/**
 * The binding of additional_service_description_fragment_ui8.xml: its views with ids and the variables viewModel.
 */
public abstract class DescriptionFeaturesBinding extends ViewDataBinding {

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ViewStub includedFooter;

    @NonNull
    public final ViewStub includedTitle;

    @Bindable
    protected DescriptionViewModel mViewModel;

    protected DescriptionFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView detailText, ViewStub includedFooter, ViewStub includedTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.includedFooter = includedFooter;
        this.includedTitle = includedTitle;
    }

    public abstract void setViewModel(@Nullable DescriptionViewModel viewModel);

    @Nullable
    public DescriptionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DescriptionFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DescriptionFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DescriptionFeaturesBinding>inflateInternal(inflater, R.layout.additional_service_description_fragment_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static DescriptionFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DescriptionFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DescriptionFeaturesBinding>inflateInternal(inflater, R.layout.additional_service_description_fragment_ui8, null, false, component);
    }

    public static DescriptionFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DescriptionFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        return (DescriptionFeaturesBinding) ViewDataBinding.bind(component, view, R.layout.additional_service_description_fragment_ui8);
    }
}
