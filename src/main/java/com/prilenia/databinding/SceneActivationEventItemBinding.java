package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.device.viewdata.SceneDeviceEventViewData;

/**
 * The binding of scene_activation_event_item.xml: its views with ids and the variables model.
 */
public abstract class SceneActivationEventItemBinding extends ViewDataBinding {

    @NonNull
    public final Spinner comparisonSpinner;

    @NonNull
    public final Spinner allowedValueSpinner;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText descriptionEdit;

    @NonNull
    public final Spinner firstSpinner;

    @NonNull
    public final Spinner secondSpinner;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView footerText;

    @Bindable
    protected SceneDeviceEventViewData mModel;

    protected SceneActivationEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner comparisonSpinner, Spinner allowedValueSpinner, EditText nameEdit, EditText descriptionEdit, Spinner firstSpinner, Spinner secondSpinner, TextView titleText, TextView subtitleText, TextView hintText, TextView errorText, CheckBox checkBox, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comparisonSpinner = comparisonSpinner;
        this.allowedValueSpinner = allowedValueSpinner;
        this.nameEdit = nameEdit;
        this.descriptionEdit = descriptionEdit;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.checkBox = checkBox;
        this.footerText = footerText;
    }

    public abstract void setModel(@Nullable SceneDeviceEventViewData model);

    @Nullable
    public SceneDeviceEventViewData getModel() {
        return mModel;
    }

    @NonNull
    public static SceneActivationEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneActivationEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneActivationEventItemBinding>inflateInternal(inflater, R.layout.scene_activation_event_item, root, attachToRoot, component);
    }

    @NonNull
    public static SceneActivationEventItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneActivationEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SceneActivationEventItemBinding>inflateInternal(inflater, R.layout.scene_activation_event_item, null, false, component);
    }

    public static SceneActivationEventItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneActivationEventItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SceneActivationEventItemBinding) ViewDataBinding.bind(component, view, R.layout.scene_activation_event_item);
    }
}
