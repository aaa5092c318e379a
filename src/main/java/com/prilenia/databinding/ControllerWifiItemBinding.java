/*
 * Holds the id-carrying views of controller_wifi_item as final fields and provides static
 * factories that inflate the layout or bind a view already inflated from it. The overloads without
 * a component use DataBindingUtil's default component. The overloads without a parent inflate the
 * layout unattached. bind casts what ViewDataBinding.bind returns for this layout id, so the view
 * must come from this layout.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of controller_wifi_item.xml: its views with ids.
 */
public abstract class ControllerWifiItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView header;

    @NonNull
    public final View indicator;

    @NonNull
    public final ImageView controllerImage;

    @NonNull
    public final TextView controllerName;

    @NonNull
    public final EditText details;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    /**
     * The subclass passes the views in the order it pulled them from its mapped array; the fields
     * are final and set only here.
     */
    protected ControllerWifiItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView header, View indicator, ImageView controllerImage, TextView controllerName, EditText details, ImageView icon, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.indicator = indicator;
        this.controllerImage = controllerImage;
        this.controllerName = controllerName;
        this.details = details;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public static ControllerWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.controller_wifi_item and builds the binding for it;
        // with attachToRoot true the view is added to root, with false root only supplies layout
        // parameters.
        return ViewDataBinding.<ControllerWifiItemBinding>inflateInternal(inflater, R.layout.controller_wifi_item, root, attachToRoot, component);
    }

    @NonNull
    public static ControllerWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, no parent layout parameters are applied to the new root.
        return ViewDataBinding.<ControllerWifiItemBinding>inflateInternal(inflater, R.layout.controller_wifi_item, null, false, component);
    }

    public static ControllerWifiItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ControllerWifiItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControllerWifiItemBinding) ViewDataBinding.bind(component, view, R.layout.controller_wifi_item);
    }
}
