/*
 * Binding for a schedule time panel exposing two option rows, two radio buttons, three text
 * labels, a TimePicker with seconds and a timer ConstraintLayout. It declares no bindable
 * variables and only stores the views passed to it, several under names unlike their argument
 * names.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.timepickerwithseconds.view.TimePicker;

public abstract class ScheduleTimeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final RadioButton delayRB;

  @NonNull
  public final TextView hoursTV;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final RadioButton immediatelyRB;

  @NonNull
  public final TextView minutesTV;

  @NonNull
  public final TextView secondsTV;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final ConstraintLayout timerCl;

  protected ScheduleTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTime, RadioButton radioCustom, TextView tvFutureAction,
      TextView tvCustomTimeLabel, LinearLayout llTime0, RadioButton radioTime, TextView textView,
      TextView tvCurrentAction, TextView tvTimeLabel,
      View viewSpacing, TimePicker timePicker, ConstraintLayout timerCl) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from argument names. firstOption is llTime, hoursTV is
    // tvCustomTimeLabel, secondOption is llTime0, minutesTV is tvCurrentAction and secondsTV is
    // tvTimeLabel. Reordering the arguments shifts these mappings.
    this.firstOption = llTime;
    // delayRB holds the radioCustom argument, the second view argument.
    this.delayRB = radioCustom;
    this.hoursTV = tvCustomTimeLabel;
    this.secondOption = llTime0;
    // immediatelyRB holds the radioTime argument, the sixth view argument; swapping the two radio
    // arguments would swap the delay and immediate buttons.
    this.immediatelyRB = radioTime;
    this.minutesTV = tvCurrentAction;
    this.secondsTV = tvTimeLabel;
    // timePicker and timerCl are the last two arguments and keep their names.
    this.timePicker = timePicker;
    this.timerCl = timerCl;
  }
}
