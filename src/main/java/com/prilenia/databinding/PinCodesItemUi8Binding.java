/*
 * Declares the pin code row's binding: the editButton and nameText views, the bindable viewModel
 * returned by getViewModel, and the ways to create it. Each inflate or bind overload without a
 * component fills in DataBindingUtil's default component and forwards to the overload that takes
 * one. inflateInternal inflates the row layout, and bind wraps a view already inflated from it.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.devices.pinCodes.PinCodeViewModel;

/**
 * The binding of pin_codes_item_ui8.xml: its views with ids and the variable viewModel.
 */
public abstract class PinCodesItemUi8Binding extends ViewDataBinding {

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final TextView nameText;

    @Bindable
    protected PinCodeViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches; both
     * views come from the subclass's mapped slots.
     */
    protected PinCodesItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView editButton, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.nameText = nameText;
    }

    public abstract void setViewModel(@Nullable PinCodeViewModel viewModel);

    @Nullable
    public PinCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PinCodesItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PinCodesItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the row is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<PinCodesItemUi8Binding>inflateInternal(inflater, R.layout.pin_codes_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static PinCodesItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PinCodesItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view.
        return ViewDataBinding.<PinCodesItemUi8Binding>inflateInternal(inflater, R.layout.pin_codes_item_ui8, null, false, component);
    }

    public static PinCodesItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PinCodesItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from pin_codes_item_ui8 rather than inflating a new one.
        return (PinCodesItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.pin_codes_item_ui8);
    }
}
