/*
 * Gives callers typed ways to inflate or attach the battery-warning popup layout and to read its
 * view model. Each inflate overload reaches inflateInternal with
 * R.layout.dialog_battery_info_popup. The shorter forms supply the default binding component, and
 * inflate(inflater) also passes a null parent without attaching. The model lives in mViewModel and
 * is written only by the subclass's setViewModel.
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
import com.prilenia.ui8.batteryinfo.BatteryInfoPopupViewModel;

/**
 * The binding of dialog_battery_info_popup.xml: its views with ids and the variables viewModel.
 */
public abstract class DialogBatteryInfoPopupBinding extends ViewDataBinding {

    @Bindable
    protected BatteryInfoPopupViewModel mViewModel;

    protected DialogBatteryInfoPopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Storing a model here rebinds every value it exposes on the next pass.
     */
    public abstract void setViewModel(@Nullable BatteryInfoPopupViewModel viewModel);

    @Nullable
    public BatteryInfoPopupViewModel getViewModel() {
        // Null until a model is set.
        return mViewModel;
    }

    @NonNull
    public static DialogBatteryInfoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBatteryInfoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogBatteryInfoPopupBinding>inflateInternal(inflater, R.layout.dialog_battery_info_popup, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBatteryInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBatteryInfoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is not attached anywhere.
        return ViewDataBinding.<DialogBatteryInfoPopupBinding>inflateInternal(inflater, R.layout.dialog_battery_info_popup, null, false, component);
    }

    public static DialogBatteryInfoPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBatteryInfoPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_battery_info_popup.
        return (DialogBatteryInfoPopupBinding) ViewDataBinding.bind(component, view, R.layout.dialog_battery_info_popup);
    }
}
