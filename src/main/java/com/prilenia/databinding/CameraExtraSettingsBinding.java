/*
 * Typed handle on the views and variables of fragment_camera_extra_settings.xml. The constructor
 * takes the day, night and auto labels, the two switches and the sensitivity seek bar, already
 * found by the concrete subclass. The static inflate and bind methods create or attach the binding
 * through ViewDataBinding. The presenterData and presenter variables are stored here, but only the
 * subclass's setters write them, so callers set them through those setters.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.devices.activities.camerasExtraSettings.CameraExtraSettingsPresenter;
import com.prilenia.devices.activities.camerasExtraSettings.ExtraSettingsViewModel;

/**
 * The binding of fragment_camera_extra_settings.xml: its views with ids and the variables presenterData, presenter.
 */
public abstract class CameraExtraSettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextView dayTv;

    @NonNull
    public final TextView nightTv;

    @NonNull
    public final TextView autoTv;

    @NonNull
    public final Switch statusLedSwitch;

    @NonNull
    public final Switch recordWhenMotionSwitch;

    @NonNull
    public final SeekBar sensitivitySeekBar;

    @Bindable
    protected ExtraSettingsViewModel mPresenterData;

    @Bindable
    protected CameraExtraSettingsPresenter mPresenter;

    /**
     * The view arguments must come in this order. _localFieldCount tells the base class how many
     * observable fields the subclass may register listeners on.
     */
    protected CameraExtraSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dayTv, TextView nightTv, TextView autoTv, Switch statusLedSwitch, Switch recordWhenMotionSwitch, SeekBar sensitivitySeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayTv = dayTv;
        this.nightTv = nightTv;
        this.autoTv = autoTv;
        this.statusLedSwitch = statusLedSwitch;
        this.recordWhenMotionSwitch = recordWhenMotionSwitch;
        this.sensitivitySeekBar = sensitivitySeekBar;
    }

    public abstract void setPresenterData(@Nullable ExtraSettingsViewModel presenterData);

    @Nullable
    public ExtraSettingsViewModel getPresenterData() {
        return mPresenterData;
    }

    public abstract void setPresenter(@Nullable CameraExtraSettingsPresenter presenter);

    @Nullable
    public CameraExtraSettingsPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Uses the default component held by DataBindingUtil, so callers that pass no component still
     * get a binding.
     */
    @NonNull
    public static CameraExtraSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraExtraSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the returned
        // binding's root view is not added to it.
        return ViewDataBinding.<CameraExtraSettingsBinding>inflateInternal(inflater, R.layout.fragment_camera_extra_settings, root, attachToRoot, component);
    }

    @NonNull
    public static CameraExtraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CameraExtraSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a container until it is added to one.
        return ViewDataBinding.<CameraExtraSettingsBinding>inflateInternal(inflater, R.layout.fragment_camera_extra_settings, null, false, component);
    }

    public static CameraExtraSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CameraExtraSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from fragment_camera_extra_settings. The
        // layout id tells the base method which binding class to build.
        return (CameraExtraSettingsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_camera_extra_settings);
    }
}
