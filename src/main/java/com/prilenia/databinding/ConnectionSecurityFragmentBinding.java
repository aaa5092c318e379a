/*
 * Declares the binding for the connection_security_fragment layout. Subclasses receive the
 * included title layout's binding through the constructor and store the
 * SmartStartSecurityViewModel in mViewModel through setViewModel. The static inflate and bind
 * methods create or attach the binding for this layout, using the default binding component when
 * none is given.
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
import com.prilenia.uipro.smartstart.security.SmartStartSecurityViewModel;

/**
 * The binding of connection_security_fragment.xml: its views with ids and the variables viewModel.
 */
public abstract class ConnectionSecurityFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TitleLayoutBinding titleLayout;

    /**
     * Held here so getViewModel can return it; in the shown code, only a subclass's setViewModel
     * writes it.
     */
    @Bindable
    protected SmartStartSecurityViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; titleLayout
     * is the include's binding taken from the subclass's bindings array.
     */
    protected ConnectionSecurityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleLayoutBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
    }

    public abstract void setViewModel(@Nullable SmartStartSecurityViewModel viewModel);

    @Nullable
    public SmartStartSecurityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ConnectionSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConnectionSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ConnectionSecurityFragmentBinding>inflateInternal(inflater, R.layout.connection_security_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ConnectionSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConnectionSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<ConnectionSecurityFragmentBinding>inflateInternal(inflater, R.layout.connection_security_fragment, null, false, component);
    }

    public static ConnectionSecurityFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConnectionSecurityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast expects that layout to produce
        // this binding type.
        return (ConnectionSecurityFragmentBinding) ViewDataBinding.bind(component, view, R.layout.connection_security_fragment);
    }
}
