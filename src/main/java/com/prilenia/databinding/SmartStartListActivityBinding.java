/*
 * Abstract binding for smart_start_list_activity that exposes four views by id: the drawer, the
 * toolbar, the title text and the menu button. The subclass looks these views up and passes them
 * through the constructor, so they are set once and stay final. The static inflate and bind
 * overloads fill in the default component. They then resolve to inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import com.homeautomation.signature.R;

/**
 * The binding of smart_start_list_activity.xml: its views with ids.
 */
public abstract class SmartStartListActivityBinding extends ViewDataBinding {

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final Toolbar titleLayout;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public final Button menuButton;

    /**
     * The views arrive already resolved from the subclass's bindings array; no lookup by id
     * happens here.
     */
    protected SmartStartListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, Toolbar titleLayout, TextView titleTV, Button menuButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.titleLayout = titleLayout;
        this.titleTV = titleTV;
        this.menuButton = menuButton;
    }

    @NonNull
    public static SmartStartListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmartStartListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<SmartStartListActivityBinding>inflateInternal(inflater, R.layout.smart_start_list_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SmartStartListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmartStartListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached and its layout parameters are not resolved
        // against a parent.
        return ViewDataBinding.<SmartStartListActivityBinding>inflateInternal(inflater, R.layout.smart_start_list_activity, null, false, component);
    }

    public static SmartStartListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SmartStartListActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from smart_start_list_activity.
        return (SmartStartListActivityBinding) ViewDataBinding.bind(component, view, R.layout.smart_start_list_activity);
    }
}
