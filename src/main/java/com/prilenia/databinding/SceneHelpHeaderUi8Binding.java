/*
 * Declares the typed handle for the scene help header layout, which exposes no views and no
 * variables, so it carries only the root. The factories without a component pass DataBindingUtil's
 * default component to the overloads that take one. Those overloads inflate or bind by the layout
 * id.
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

/**
 * The binding of scene_help_header_ui8.xml: the layout has no views with ids and no variables.
 */
public abstract class SceneHelpHeaderUi8Binding extends ViewDataBinding {

    /**
     * Only the root and the field count reach the base class; SceneHelpHeaderUi8BindingImpl passes
     * zero observed fields.
     */
    protected SceneHelpHeaderUi8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SceneHelpHeaderUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneHelpHeaderUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneHelpHeaderUi8Binding>inflateInternal(inflater, R.layout.scene_help_header_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static SceneHelpHeaderUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneHelpHeaderUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and has no parent layout params.
        return ViewDataBinding.<SceneHelpHeaderUi8Binding>inflateInternal(inflater, R.layout.scene_help_header_ui8, null, false, component);
    }

    public static SceneHelpHeaderUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneHelpHeaderUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from scene_help_header_ui8, looked up by
        // that layout id.
        return (SceneHelpHeaderUi8Binding) ViewDataBinding.bind(component, view, R.layout.scene_help_header_ui8);
    }
}
