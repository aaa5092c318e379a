/*
 * Abstract data-binding base for a weekly schedule screen: an included day-time binding, a
 * WeekDaysView and a ScheduleTriggerViewModel. The static inflate methods build it from the
 * schedule_weekly_fragment layout, and getViewModel returns what setViewModel stored in
 * mViewModel.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.WeekDaysView;

public abstract class ScheduleWeeklyFragmentBinding extends ViewDataBinding {
  public final ScheduleDayTimeBinding includedToolbar;

  public final WeekDaysView weekDaysView;

  protected ScheduleTriggerViewModel mViewModel;

  protected ScheduleWeeklyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScheduleDayTimeBinding includedToolbar, WeekDaysView weekDaysView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    // Registers the included binding as a child, so running this binding's pending work also runs
    // the included one's.
    setContainedBinding(this.includedToolbar);
    this.weekDaysView = weekDaysView;
  }

  public abstract void setViewModel(ScheduleTriggerViewModel viewModel);

  /**
   * Returns null until a subclass's setViewModel assigns mViewModel.
   */
  public ScheduleTriggerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default DataBindingComponent for any binding adapters that need one.
   */
  public static ScheduleWeeklyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static ScheduleWeeklyFragmentBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent and not attached, so the caller must add the root view to a
    // container, and its root layout params are ignored.
    return ViewDataBinding.<ScheduleWeeklyFragmentBinding>inflateInternal(inflater, R.layout.schedule_weekly_fragment, null, false, component);
  }
}
