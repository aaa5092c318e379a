/*
 * Declares the abstract binding for custom_dashboard_configurator_activity, exposing its WebView
 * and ProgressBar as public final fields and no bindable variables. The constructor stores the two
 * views that the subclass found in the inflated tree. The inflate overloads create the layout
 * through inflateInternal, with or without a parent, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of custom_dashboard_configurator_activity.xml: its views with ids.
 */
public abstract class CustomDashboardConfiguratorActivityBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass found by id.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar loadingPB;

    /**
     * _localFieldCount passes straight to ViewDataBinding; the subclass gives 0 because this
     * layout observes nothing.
     */
    protected CustomDashboardConfiguratorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView, ProgressBar loadingPB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.loadingPB = loadingPB;
    }

    @NonNull
    public static CustomDashboardConfiguratorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomDashboardConfiguratorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CustomDashboardConfiguratorActivityBinding>inflateInternal(inflater, R.layout.custom_dashboard_configurator_activity, root, attachToRoot, component);
    }

    @NonNull
    public static CustomDashboardConfiguratorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomDashboardConfiguratorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view
        // itself.
        return ViewDataBinding.<CustomDashboardConfiguratorActivityBinding>inflateInternal(inflater, R.layout.custom_dashboard_configurator_activity, null, false, component);
    }

    public static CustomDashboardConfiguratorActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CustomDashboardConfiguratorActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout; ViewDataBinding.bind picks the
        // binding class by the layout id.
        return (CustomDashboardConfiguratorActivityBinding) ViewDataBinding.bind(component, view, R.layout.custom_dashboard_configurator_activity);
    }
}
