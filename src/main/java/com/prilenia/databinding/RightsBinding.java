/*
 * Gives typed access to the fragment_rights_ui8 layout's binding and to the RightsViewModel it
 * shows. The inflate methods create the views and the binding in one step, and bind wraps a view
 * tree already inflated from the same layout. Each of them goes through ViewDataBinding's shared
 * factory, using the default component unless one is passed.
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
import com.prilenia.ui8.privacy.rights.RightsViewModel;

/**
 * The binding of fragment_rights_ui8.xml: its views with ids and the variables viewModel.
 */
public abstract class RightsBinding extends ViewDataBinding {

    /**
     * Null until setViewModel assigns it; being bindable, observers of this binding are told when
     * a new model arrives.
     */
    @Bindable
    protected RightsViewModel mViewModel;

    protected RightsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RightsViewModel viewModel);

    @Nullable
    public RightsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A true attachToRoot also adds the inflated tree to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<RightsBinding>inflateInternal(inflater, R.layout.fragment_rights_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static RightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the tree is not attached and its root view gets no container
        // layout parameters.
        return ViewDataBinding.<RightsBinding>inflateInternal(inflater, R.layout.fragment_rights_ui8, null, false, component);
    }

    public static RightsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RightsBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from fragment_rights_ui8 for the result to be
        // this binding type.
        return (RightsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_rights_ui8);
    }
}
