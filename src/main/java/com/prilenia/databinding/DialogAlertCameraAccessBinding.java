/*
 * Gives callers typed ways to inflate or attach the camera-access alert layout and to reach its
 * one bindable variable. Every inflate overload ends in inflateInternal with
 * R.layout.dialog_alert_camera_access. The short forms fill in the default binding component, and
 * inflate(inflater) also passes a null parent without attaching. The variable is held in
 * mViewModel, which the concrete subclass writes in setViewModel.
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
import com.prilenia.ui8.progressdialog.DialogViewModel;

/**
 * The binding of dialog_alert_camera_access.xml: no views with ids, and the variable viewModel.
 */
public abstract class DialogAlertCameraAccessBinding extends ViewDataBinding {

    @Bindable
    protected DialogViewModel mViewModel;

    protected DialogAlertCameraAccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The concrete binding stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        // Returns whatever was last set, or null before any set.
        return mViewModel;
    }

    @NonNull
    public static DialogAlertCameraAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAlertCameraAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogAlertCameraAccessBinding>inflateInternal(inflater, R.layout.dialog_alert_camera_access, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAlertCameraAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAlertCameraAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller has to add the root view itself.
        return ViewDataBinding.<DialogAlertCameraAccessBinding>inflateInternal(inflater, R.layout.dialog_alert_camera_access, null, false, component);
    }

    public static DialogAlertCameraAccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAlertCameraAccessBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast assumes the view came from
        // dialog_alert_camera_access.
        return (DialogAlertCameraAccessBinding) ViewDataBinding.bind(component, view, R.layout.dialog_alert_camera_access);
    }
}
