/*
 * Gives typed access to the detected-device details layout: a name field, a room spinner, a
 * progress bar and a bindable StepItemViewModel slot. The static factories inflate the layout or
 * bind an existing view. Calls without a component use DataBindingUtil.getDefaultComponent(), then
 * forward to the overload that takes one. Each path resolves to a concrete subclass that fills the
 * three fields and implements setViewModel.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.step.item.StepItemViewModel;

/**
 * The binding of item_add_device_item_detected_device_details.xml: the detected device's name, its room choice and a busy spinner, bound to a StepItemViewModel.
 */
public abstract class ItemAddDeviceItemDetectedDeviceDetailsBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final Spinner roomSpinner;

    @NonNull
    public final ProgressBar busyProgress;

    /**
     * Holds the model most recently passed to setViewModel, and getViewModel returns it as is. It
     * stays null until a model is set.
     */
    @Bindable
    protected StepItemViewModel mViewModel;

    /**
     * Stores the views located in the inflated layout. _localFieldCount tells ViewDataBinding how
     * many observable slots the subclass uses.
     */
    protected ItemAddDeviceItemDetectedDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameEditText, Spinner roomSpinner, ProgressBar busyProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEditText = nameEditText;
        this.roomSpinner = roomSpinner;
        this.busyProgress = busyProgress;
    }

    public abstract void setViewModel(@Nullable StepItemViewModel viewModel);

    @Nullable
    public StepItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceItemDetectedDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemDetectedDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A non-null root supplies layout params for the inflated views even when attachToRoot is
        // false.
        return ViewDataBinding.<ItemAddDeviceItemDetectedDeviceDetailsBinding>inflateInternal(inflater, R.layout.item_add_device_item_detected_device_details, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceItemDetectedDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemDetectedDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root in
        // a container.
        return ViewDataBinding.<ItemAddDeviceItemDetectedDeviceDetailsBinding>inflateInternal(inflater, R.layout.item_add_device_item_detected_device_details, null, false, component);
    }

    public static ItemAddDeviceItemDetectedDeviceDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceItemDetectedDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from this layout id, because ViewDataBinding.bind
        // chooses the binding class from it.
        return (ItemAddDeviceItemDetectedDeviceDetailsBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_item_detected_device_details);
    }
}
