/*
 * Exposes the colour dialog's four views that have ids as final fields, and keeps its presenter
 * variable. It also offers typed inflate and bind entry points for dialog_set_color. The fields
 * are filled once in the constructor from the views the concrete binding found, so they stay the
 * same for the binding's life. The presenter is written by the subclass's setPresenter and read
 * back through getPresenter.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.colorpicker.ColorPickerView;

/**
 * The binding of dialog_set_color.xml: its views with ids and the variables presenter.
 */
public abstract class DialogSetColorBinding extends ViewDataBinding {

    /**
     * The two control views and rgbLayout are held only as plain View; only the title is typed as
     * TextView.
     */
    @NonNull
    public final View coldControl;

    @NonNull
    public final View warmControl;

    @NonNull
    public final View rgbLayout;

    @NonNull
    public final TextView titleTextView;

    @Bindable
    protected ColorPickerView mPresenter;

    /**
     * The four views arrive in the order of slots 1 to 4 in the concrete binding's sViewsWithIds.
     */
    protected DialogSetColorBinding(Object _bindingComponent, View _root, int _localFieldCount, View coldControl, View warmControl, View rgbLayout, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coldControl = coldControl;
        this.warmControl = warmControl;
        this.rgbLayout = rgbLayout;
        this.titleTextView = titleTextView;
    }

    /**
     * The concrete binding also rebuilds both button listeners from this value on its next pass.
     */
    public abstract void setPresenter(@Nullable ColorPickerView presenter);

    @Nullable
    public ColorPickerView getPresenter() {
        // Null until a presenter is set.
        return mPresenter;
    }

    @NonNull
    public static DialogSetColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Uses the given component rather than the default.
        return ViewDataBinding.<DialogSetColorBinding>inflateInternal(inflater, R.layout.dialog_set_color, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSetColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller attaches the root.
        return ViewDataBinding.<DialogSetColorBinding>inflateInternal(inflater, R.layout.dialog_set_color, null, false, component);
    }

    public static DialogSetColorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSetColorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_set_color.
        return (DialogSetColorBinding) ViewDataBinding.bind(component, view, R.layout.dialog_set_color);
    }
}
