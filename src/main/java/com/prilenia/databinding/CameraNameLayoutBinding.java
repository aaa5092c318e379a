/*
 * Typed handle on camera_name_layout.xml that exposes its nameInput view. It declares no
 * variables. The static inflate and bind methods create the concrete binding through
 * ViewDataBinding, using the given component or the default one.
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
import com.prilenia.ui8.base.views.TextInputLayoutWithError;

/**
 * The binding of camera_name_layout.xml: its views with ids.
 */
public abstract class CameraNameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayoutWithError nameInput;

    /**
     * The subclass supplies the nameInput view it found and the number of observable fields it may
     * register.
     */
    protected CameraNameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayoutWithError nameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
    }

    @NonNull
    public static CameraNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the binding's root
        // view is not added to it.
        return ViewDataBinding.<CameraNameLayoutBinding>inflateInternal(inflater, R.layout.camera_name_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CameraNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<CameraNameLayoutBinding>inflateInternal(inflater, R.layout.camera_name_layout, null, false, component);
    }

    public static CameraNameLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CameraNameLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from camera_name_layout. The layout id selects the binding
        // class the base method builds.
        return (CameraNameLayoutBinding) ViewDataBinding.bind(component, view, R.layout.camera_name_layout);
    }
}
