/*
 * Base type for the name-entry layout: it exposes the EditText and its description TextView and
 * offers inflate and bind factories that all resolve to R.layout.select_name_fragment. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). The ones without a
 * parent inflate detached, with a null parent and attachToRoot false.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of select_name_fragment.xml: its views with ids.
 */
public abstract class SelectNameFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameET;

    @NonNull
    public final TextView nameDescriptionTv;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve; the two views
     * come from the subclass's mapped bindings array.
     */
    protected SelectNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameET, TextView nameDescriptionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameET = nameET;
        this.nameDescriptionTv = nameDescriptionTv;
    }

    @NonNull
    public static SelectNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passing root lets the inflated layout take its layout params from the parent even when
        // attachToRoot is false.
        return ViewDataBinding.<SelectNameFragmentBinding>inflateInternal(inflater, R.layout.select_name_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SelectNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params from the XML are not resolved against any
        // container.
        return ViewDataBinding.<SelectNameFragmentBinding>inflateInternal(inflater, R.layout.select_name_fragment, null, false, component);
    }

    public static SelectNameFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SelectNameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated select_name_fragment; the result is cast to this
        // type.
        return (SelectNameFragmentBinding) ViewDataBinding.bind(component, view, R.layout.select_name_fragment);
    }
}
