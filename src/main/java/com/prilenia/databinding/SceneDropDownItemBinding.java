/*
 * Declares the typed handle for the scene drop-down item layout, which exposes one TextView and
 * has no variables. The inflate and bind factories that omit a component use DataBindingUtil's
 * default component and forward to the overloads that take one. Those overloads hand the layout id
 * to ViewDataBinding. A subclass passes the text view up through the constructor.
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

/**
 * The binding of scene_drop_down_item.xml: its views with ids.
 */
public abstract class SceneDropDownItemBinding extends ViewDataBinding {

    /**
     * Set by the subclass constructor; in SceneDropDownItemBindingImpl it is the layout's root
     * view itself.
     */
    @NonNull
    public final TextView detailsText;

    protected SceneDropDownItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView detailsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsText = detailsText;
    }

    @NonNull
    public static SceneDropDownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDropDownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneDropDownItemBinding>inflateInternal(inflater, R.layout.scene_drop_down_item, root, attachToRoot, component);
    }

    @NonNull
    public static SceneDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDropDownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // container.
        return ViewDataBinding.<SceneDropDownItemBinding>inflateInternal(inflater, R.layout.scene_drop_down_item, null, false, component);
    }

    public static SceneDropDownItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneDropDownItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from scene_drop_down_item, looked up by
        // that layout id.
        return (SceneDropDownItemBinding) ViewDataBinding.bind(component, view, R.layout.scene_drop_down_item);
    }
}
