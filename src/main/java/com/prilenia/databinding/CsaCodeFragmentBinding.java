/*
 * Declares the abstract binding for fragment_csa_code, with one bindable variable, a
 * CsaCodeViewModel held in mContent, and static factories. The inflate overloads create the layout
 * through inflateInternal, with or without a parent, and bind wraps a view that is already
 * inflated. Overloads without a component argument use DataBindingUtil's default component.
 * setContent is abstract, so a subclass decides how a new model reaches the views.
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
import com.prilenia.ui8.adddevice.security.csacode.CsaCodeViewModel;

/**
 * The binding of fragment_csa_code.xml: its views with ids and the variables content.
 */
public abstract class CsaCodeFragmentBinding extends ViewDataBinding {

    /**
     * Returned by getContent and written by the subclass's setContent.
     */
    @Bindable
    protected CsaCodeViewModel mContent;

    protected CsaCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContent(@Nullable CsaCodeViewModel content);

    @Nullable
    public CsaCodeViewModel getContent() {
        return mContent;
    }

    @NonNull
    public static CsaCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsaCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CsaCodeFragmentBinding>inflateInternal(inflater, R.layout.fragment_csa_code, root, attachToRoot, component);
    }

    @NonNull
    public static CsaCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsaCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are applied
        // and the caller must add the root view itself.
        return ViewDataBinding.<CsaCodeFragmentBinding>inflateInternal(inflater, R.layout.fragment_csa_code, null, false, component);
    }

    public static CsaCodeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CsaCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_csa_code; ViewDataBinding.bind
        // resolves the binding class by that layout id.
        return (CsaCodeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_csa_code);
    }
}
