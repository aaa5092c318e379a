/*
 * Declares the typed face of the hub-types layout: three views by id for the screen to use, a
 * bindable HubTypesViewModel slot, and static factories. The overloads without a component fill in
 * DataBindingUtil's default component. They delegate to the overloads that call ViewDataBinding,
 * which chooses the concrete binding for R.layout.activity_hub_types. The concrete subclass
 * supplies setViewModel and drives the views.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.freemium.connecthub.HubTypesViewModel;

/**
 * The binding of activity_hub_types.xml: its views with ids and the variables viewModel.
 */
public abstract class ActivityHubTypesBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view the subclass found by id; the subclass binds
     * nothing to the list.
     */
    @NonNull
    public final RecyclerView hubTypeRV;

    /**
     * The subclass sets this button's enabled state and click listener, and titleTextView's text,
     * in executeBindings. A screen that writes those values directly may see them overwritten on a
     * later rebind.
     */
    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView titleTextView;

    /**
     * When this is null, the subclass shows null title text and a disabled back button, and back
     * taps do nothing.
     */
    @Bindable
    protected HubTypesViewModel mViewModel;

    protected ActivityHubTypesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView hubTypeRV, Button backButton, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hubTypeRV = hubTypeRV;
        this.backButton = backButton;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable HubTypesViewModel viewModel);

    @Nullable
    public HubTypesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHubTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHubTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params; with true the inflated
        // tree is added to root.
        return ViewDataBinding.<ActivityHubTypesBinding>inflateInternal(inflater, R.layout.activity_hub_types, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHubTypesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHubTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached, so callers add the binding's root view
        // themselves.
        return ViewDataBinding.<ActivityHubTypesBinding>inflateInternal(inflater, R.layout.activity_hub_types, null, false, component);
    }

    public static ActivityHubTypesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHubTypesBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from activity_hub_types instead of inflating a new
        // one.
        return (ActivityHubTypesBinding) ViewDataBinding.bind(component, view, R.layout.activity_hub_types);
    }
}
