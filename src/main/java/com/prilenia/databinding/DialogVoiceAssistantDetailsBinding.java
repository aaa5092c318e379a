/*
 * Offers typed inflate and bind entry points for dialog_voice_assistant_details. Every inflate
 * form reaches inflateInternal with that layout. The shorter forms supply the default binding
 * component, and inflate(inflater) and inflate(inflater, component) pass a null parent without
 * attaching.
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
 * The binding of dialog_voice_assistant_details.xml: the layout has no views with ids and no variables.
 */
public abstract class DialogVoiceAssistantDetailsBinding extends ViewDataBinding {

    /**
     * The local field count comes from the concrete binding.
     */
    protected DialogVoiceAssistantDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogVoiceAssistantDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVoiceAssistantDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogVoiceAssistantDetailsBinding>inflateInternal(inflater, R.layout.dialog_voice_assistant_details, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVoiceAssistantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVoiceAssistantDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller attaches the root.
        return ViewDataBinding.<DialogVoiceAssistantDetailsBinding>inflateInternal(inflater, R.layout.dialog_voice_assistant_details, null, false, component);
    }

    public static DialogVoiceAssistantDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogVoiceAssistantDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_voice_assistant_details.
        return (DialogVoiceAssistantDetailsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_voice_assistant_details);
    }
}
