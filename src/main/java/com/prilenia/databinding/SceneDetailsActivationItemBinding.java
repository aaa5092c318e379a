package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of scene_details_activation_item.xml: its views with ids.
 */
public abstract class SceneDetailsActivationItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected SceneDetailsActivationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, LinearLayout container, ImageView arrowView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.arrowView = arrowView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static SceneDetailsActivationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDetailsActivationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneDetailsActivationItemBinding>inflateInternal(inflater, R.layout.scene_details_activation_item, root, attachToRoot, component);
    }

    @NonNull
    public static SceneDetailsActivationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDetailsActivationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SceneDetailsActivationItemBinding>inflateInternal(inflater, R.layout.scene_details_activation_item, null, false, component);
    }

    public static SceneDetailsActivationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneDetailsActivationItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SceneDetailsActivationItemBinding) ViewDataBinding.bind(component, view, R.layout.scene_details_activation_item);
    }
}
