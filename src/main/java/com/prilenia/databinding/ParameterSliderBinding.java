/*
 * Base binding for a parameter editor made of a SliderSeekBar, a SeekBarTextView that shows the
 * value, and minimum and maximum labels, with a ValueEditorViewModel slot. Inflation uses
 * parameter_slider_view with an optional parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.base.views.SliderSeekBar;
import com.prilenia.ui8.base.views.SeekBarTextView;
import com.prilenia.ui8.zwavesettings.parameterslider.ValueEditorViewModel;

public abstract class ParameterSliderBinding extends ViewDataBinding {

    public static ParameterSliderBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers need no DataBindingComponent of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ParameterSliderBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (ParameterSliderBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.parameter_slider_view, root, attachToRoot, component);
    }
    public final SliderSeekBar seekBar;
    protected ValueEditorViewModel model;
    public final SeekBarTextView valueView;
    public final TextView minLabel;
    public final TextView maxLabel;

    protected ParameterSliderBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , SliderSeekBar i0, SeekBarTextView i1, TextView i2, TextView i3) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments map in order: i0 the seek bar, i1 the value view, i2 the minimum label and i3
        // the maximum label.
        this.seekBar = i0;
        this.valueView = i1;
        this.minLabel = i2;
        this.maxLabel = i3;
    }
    public abstract void setModel(ValueEditorViewModel model);
}
