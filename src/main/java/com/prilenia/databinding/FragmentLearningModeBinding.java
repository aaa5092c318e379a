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
 * The binding of fragment_learning_mode.xml: the layout has no views with ids and no variables.
 */
public abstract class FragmentLearningModeBinding extends ViewDataBinding {

    protected FragmentLearningModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentLearningModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLearningModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentLearningModeBinding>inflateInternal(inflater, R.layout.fragment_learning_mode, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLearningModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLearningModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLearningModeBinding>inflateInternal(inflater, R.layout.fragment_learning_mode, null, false, component);
    }

    public static FragmentLearningModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLearningModeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLearningModeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_learning_mode);
    }
}
