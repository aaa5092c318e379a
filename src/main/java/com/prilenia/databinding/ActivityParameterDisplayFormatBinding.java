/*
 * Declares the typed face of the parameter display-format layout: it exposes no views by id, only
 * a bindable ParameterDisplayFormatViewModel slot and the static factories. Overloads without a
 * component use DataBindingUtil's default component. They forward to the overloads that call
 * ViewDataBinding with R.layout.activity_parameter_display_format, which returns the concrete
 * binding. All view wiring lives in the subclass and is driven through setViewModel.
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
import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatViewModel;

/**
 * The binding of activity_parameter_display_format.xml: its views with ids and the variables viewModel.
 */
public abstract class ActivityParameterDisplayFormatBinding extends ViewDataBinding {

    /**
     * Null until the screen assigns a view model. While it is null, the subclass gives the title
     * null text, leaves both radio buttons unchecked and removes the click listeners.
     */
    @Bindable
    protected ParameterDisplayFormatViewModel mViewModel;

    /**
     * Takes no view arguments because the layout gives no bound view an id.
     */
    protected ActivityParameterDisplayFormatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ParameterDisplayFormatViewModel viewModel);

    @Nullable
    public ParameterDisplayFormatViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityParameterDisplayFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityParameterDisplayFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params; with true the inflated
        // tree is added to root.
        return ViewDataBinding.<ActivityParameterDisplayFormatBinding>inflateInternal(inflater, R.layout.activity_parameter_display_format, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityParameterDisplayFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityParameterDisplayFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached, so callers add the binding's root view
        // themselves.
        return ViewDataBinding.<ActivityParameterDisplayFormatBinding>inflateInternal(inflater, R.layout.activity_parameter_display_format, null, false, component);
    }

    public static ActivityParameterDisplayFormatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityParameterDisplayFormatBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from activity_parameter_display_format instead of
        // inflating a new one.
        return (ActivityParameterDisplayFormatBinding) ViewDataBinding.bind(component, view, R.layout.activity_parameter_display_format);
    }
}
