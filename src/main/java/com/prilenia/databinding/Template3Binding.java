/*
 * Declares the typed binding for the item_add_device_step_template3 layout, with two variables:
 * model, typed as the step's contract, and state, the step's view model. Both setters are
 * abstract; the subclass records a dirty bit, notifies the property and schedules a rebind. The
 * inflate overloads resolve to inflateInternal with this layout id, and the bind overloads attach
 * to a view already inflated from it.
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
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3Contract;
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3ViewModel;

/**
 * The binding of item_add_device_step_template3.xml: its views with ids and the variables model.
 */
public abstract class Template3Binding extends ViewDataBinding {

    /**
     * Marked bindable, so property-change listeners on this binding can follow it through
     * BR.model.
     */
    @Bindable
    protected Template3Contract mModel;

    /**
     * The subclass reads this on each pass as the source of the headline, the items and the
     * buttons.
     */
    @Bindable
    protected Template3ViewModel mState;

    protected Template3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable Template3Contract model);

    public abstract void setState(@Nullable Template3ViewModel state);

    @Nullable
    public Template3Contract getModel() {
        return mModel;
    }

    @NonNull
    public static Template3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Template3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passes the parent and attach flag through; with a null parent, LayoutInflater ignores
        // attachToRoot and nothing is attached.
        return ViewDataBinding.<Template3Binding>inflateInternal(inflater, R.layout.item_add_device_step_template3, root, attachToRoot, component);
    }

    @NonNull
    public static Template3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Template3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent, so the inflater drops the layout attributes on the
        // root.
        return ViewDataBinding.<Template3Binding>inflateInternal(inflater, R.layout.item_add_device_step_template3, null, false, component);
    }

    public static Template3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static Template3Binding bind(@NonNull View view, @Nullable Object component) {
        return (Template3Binding) ViewDataBinding.bind(component, view, R.layout.item_add_device_step_template3);
    }
}
