/*
 * Declares the typed views of a dialog for entering a camera by hand: a save button, edit texts
 * for name, IP and MAC, and the text input layouts around the IP and MAC fields. Instances come
 * from the static inflate overloads, which call inflateInternal with the
 * dialog_add_camera_data_manually resource. They can also come from the bind overloads, on a view
 * that already holds that layout. Overloads without a component use DataBindingUtil's default, and
 * a subclass locates the views and passes them to the constructor.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.R;

/**
 * The binding of dialog_add_camera_data_manually.xml: its views with ids.
 */
public abstract class DialogAddCameraDataManuallyBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final EditText ipEditText;

    @NonNull
    public final EditText macEditText;

    /**
     * Only the IP and MAC fields have wrapping layouts here; the name field is reached through
     * nameEditText alone.
     */
    @NonNull
    public final TextInputLayout ipTextInputLayout;

    @NonNull
    public final TextInputLayout macTextInputLayout;

    /**
     * The subclass sets the local field count and passes in the six views already located.
     */
    protected DialogAddCameraDataManuallyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, EditText nameEditText, EditText ipEditText, EditText macEditText, TextInputLayout ipTextInputLayout, TextInputLayout macTextInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.nameEditText = nameEditText;
        this.ipEditText = ipEditText;
        this.macEditText = macEditText;
        this.ipTextInputLayout = ipTextInputLayout;
        this.macTextInputLayout = macTextInputLayout;
    }

    @NonNull
    public static DialogAddCameraDataManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddCameraDataManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters.
        return ViewDataBinding.<DialogAddCameraDataManuallyBinding>inflateInternal(inflater, R.layout.dialog_add_camera_data_manually, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAddCameraDataManuallyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddCameraDataManuallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container until it is
        // added to one.
        return ViewDataBinding.<DialogAddCameraDataManuallyBinding>inflateInternal(inflater, R.layout.dialog_add_camera_data_manually, null, false, component);
    }

    public static DialogAddCameraDataManuallyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAddCameraDataManuallyBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class is built for this view tree.
        return (DialogAddCameraDataManuallyBinding) ViewDataBinding.bind(component, view, R.layout.dialog_add_camera_data_manually);
    }
}
