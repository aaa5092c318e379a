/*
 * Exposes the four id-carrying views of control_switch_layout as final fields and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component fall back to DataBindingUtil's default component. The overloads
 * without a parent pass null and false, so the new root is not attached anywhere. The bind
 * overloads hand the view and the layout id to ViewDataBinding.bind and cast the result, so the
 * view must come from this layout.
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

/**
 * The binding of control_switch_layout.xml: its views with ids.
 */
public abstract class ControlSwitchLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView rightToggleImageView;

    @NonNull
    public final ImageView leftToggleImageView;

    @NonNull
    public final TextView switchTextView;

    /**
     * The subclass passes the views it pulled out of its mapped array, and the fields are final,
     * so they are set only here.
     */
    protected ControlSwitchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView rightIcon, ImageView rightToggleImageView, ImageView leftToggleImageView, TextView switchTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightIcon = rightIcon;
        this.rightToggleImageView = rightToggleImageView;
        this.leftToggleImageView = leftToggleImageView;
        this.switchTextView = switchTextView;
    }

    @NonNull
    public static ControlSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControlSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.control_switch_layout and returns the binding made for
        // it; with attachToRoot true the new view is added to root, with false root only supplies
        // layout parameters.
        return ViewDataBinding.<ControlSwitchLayoutBinding>inflateInternal(inflater, R.layout.control_switch_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ControlSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControlSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControlSwitchLayoutBinding>inflateInternal(inflater, R.layout.control_switch_layout, null, false, component);
    }

    public static ControlSwitchLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ControlSwitchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControlSwitchLayoutBinding) ViewDataBinding.bind(component, view, R.layout.control_switch_layout);
    }
}
