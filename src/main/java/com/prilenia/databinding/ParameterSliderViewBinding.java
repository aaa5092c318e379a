package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.base.views.SliderSeekBar;
import com.prilenia.ui8.base.views.SeekBarTextView;
import com.prilenia.ui8.zwavesettings.parameterslider.ValueEditorViewModel;

/**
 * The binding of parameter_slider_view.xml: its views with ids and the variables model.
 */
public abstract class ParameterSliderViewBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final SeekBarTextView valueView;

    @NonNull
    public final SliderSeekBar slider;

    @NonNull
    public final TextView minLabel;

    @NonNull
    public final TextView maxLabel;

    @Bindable
    protected ValueEditorViewModel mModel;

    protected ParameterSliderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar seekBar, SeekBarTextView valueView, SliderSeekBar slider, TextView minLabel, TextView maxLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.valueView = valueView;
        this.slider = slider;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    public abstract void setModel(@Nullable ValueEditorViewModel model);

    @Nullable
    public ValueEditorViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ParameterSliderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterSliderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ParameterSliderViewBinding>inflateInternal(inflater, R.layout.parameter_slider_view, root, attachToRoot, component);
    }

    @NonNull
    public static ParameterSliderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterSliderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ParameterSliderViewBinding>inflateInternal(inflater, R.layout.parameter_slider_view, null, false, component);
    }

    public static ParameterSliderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ParameterSliderViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ParameterSliderViewBinding) ViewDataBinding.bind(component, view, R.layout.parameter_slider_view);
    }
}
