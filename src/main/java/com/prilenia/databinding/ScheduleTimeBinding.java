package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.timepickerwithseconds.view.TimePicker;

/**
 * Schedule time selection with two radio options, their labels and a TimePicker inside a
 * ConstraintLayout.
 */
public abstract class ScheduleTimeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final ConstraintLayout container;

  protected ScheduleTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTime, RadioButton radioCustom, TextView tvFutureAction,
      TextView tvCustomTimeLabel, LinearLayout llTime0, RadioButton radioTime, TextView textView,
      TextView tvCurrentAction, TextView tvTimeLabel,
      View viewSpacing, TimePicker timePicker, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from argument names. firstOption is llTime, firstLabel is
    // tvCustomTimeLabel, secondOption is llTime0, secondLabel is tvCurrentAction and thirdLabel is
    // tvTimeLabel. Reordering the arguments shifts these mappings.
    this.firstOption = llTime;
    this.firstRadio = radioCustom;
    this.firstLabel = tvCustomTimeLabel;
    this.secondOption = llTime0;
    this.secondRadio = radioTime;
    this.secondLabel = tvCurrentAction;
    this.thirdLabel = tvTimeLabel;
    this.timePicker = timePicker;
    this.container = container;
  }
}
