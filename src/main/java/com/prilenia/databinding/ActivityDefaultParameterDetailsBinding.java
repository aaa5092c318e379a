/*
 * Declares the public side of the default-parameter-details binding: the parameterGeneralView, the
 * viewModel variable and static factories. The inflate overloads route to inflateInternal with
 * activity_default_parameter_details, and the bind overloads wrap an existing view. The concrete
 * subclass implements setViewModel and binds the texts and clicks.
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
import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsViewModel;
import com.prilenia.ui8.zwavesettings.parametergeneralview.ParameterGeneralSectionView;

/**
 * The binding of activity_default_parameter_details.xml: its views with ids and the variables viewModel.
 */
public abstract class ActivityDefaultParameterDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ParameterGeneralSectionView parameterGeneralView;

    /**
     * Written by the subclass's setViewModel and read by getViewModel. Its five LiveData texts and
     * four event methods drive the layout.
     */
    @Bindable
    protected DefaultParameterDetailsViewModel mViewModel;

    /**
     * parameterGeneralView comes from bindings index 1, the slot its id is mapped to in the
     * subclass.
     */
    protected ActivityDefaultParameterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ParameterGeneralSectionView parameterGeneralView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parameterGeneralView = parameterGeneralView;
    }

    public abstract void setViewModel(@Nullable DefaultParameterDetailsViewModel viewModel);

    @Nullable
    public DefaultParameterDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDefaultParameterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDefaultParameterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityDefaultParameterDetailsBinding>inflateInternal(inflater, R.layout.activity_default_parameter_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDefaultParameterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDefaultParameterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is not added to any view
        // group.
        return ViewDataBinding.<ActivityDefaultParameterDetailsBinding>inflateInternal(inflater, R.layout.activity_default_parameter_details, null, false, component);
    }

    public static ActivityDefaultParameterDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDefaultParameterDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ActivityDefaultParameterDetailsBinding) ViewDataBinding.bind(component, view, R.layout.activity_default_parameter_details);
    }
}
