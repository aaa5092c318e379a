/*
 * Binds the schedule day and time layout, pairing a Spinner and a Button with a
 * ScheduleTriggerViewModel. Besides the setter, it reads the bound model back through getSchedule
 * and can inflate itself into an optional parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;

public abstract class ScheduleDayTimeBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Button button;

  @Bindable
  protected ScheduleTriggerViewModel mSchedule;

  protected ScheduleDayTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner, Button button, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.button = button;
  }

  public abstract void setSchedule(@Nullable ScheduleTriggerViewModel schedule);

  /**
   * Returns the current mSchedule, which stays null until a subclass assigns it.
   */
  @Nullable
  public ScheduleTriggerViewModel getSchedule() {
    return mSchedule;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ScheduleDayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules. With attachToRoot true the view is added to root at once. With
   * root non-null and attachToRoot false, root only supplies layout parameters. With root null, no
   * parent parameters are applied.
   */
  @NonNull
  @Deprecated
  public static ScheduleDayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.schedule_day_time_layout, root, attachToRoot, component);
  }
}
