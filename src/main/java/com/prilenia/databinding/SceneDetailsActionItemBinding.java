package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of scene_details_action_item.xml: its views with ids.
 */
public abstract class SceneDetailsActionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final ImageView thermostatIV;

    @NonNull
    public final TextView thermostatTV;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    protected SceneDetailsActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconIV, ImageView thermostatIV, TextView thermostatTV, ConstraintLayout rootLayout, ImageView leadingIcon, TextView titleText, ImageView actionIcon, TextView actionLabel, ImageView leftIcon, ImageView rightIcon, TextView subtitleText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIV = iconIV;
        this.thermostatIV = thermostatIV;
        this.thermostatTV = thermostatTV;
        this.rootLayout = rootLayout;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.actionLabel = actionLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @NonNull
    public static SceneDetailsActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDetailsActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneDetailsActionItemBinding>inflateInternal(inflater, R.layout.scene_details_action_item, root, attachToRoot, component);
    }

    @NonNull
    public static SceneDetailsActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDetailsActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SceneDetailsActionItemBinding>inflateInternal(inflater, R.layout.scene_details_action_item, null, false, component);
    }

    public static SceneDetailsActionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneDetailsActionItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SceneDetailsActionItemBinding) ViewDataBinding.bind(component, view, R.layout.scene_details_action_item);
    }
}
