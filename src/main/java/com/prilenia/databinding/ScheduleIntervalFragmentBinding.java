/*
 * Exposes the interval text field and spinner of a schedule trigger interval layout, holds its
 * ScheduleTriggerViewModel, and inflates the layout without a parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleTriggerViewModel;

public abstract class ScheduleIntervalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText intervalText;

  @NonNull
  public final Spinner intervalSpinner;

  @Bindable
  protected ScheduleTriggerViewModel mViewModel;

  protected ScheduleIntervalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText intervalText, Spinner intervalSpinner, TextView tvOf) {
    // The tvOf label is received but not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.intervalText = intervalText;
    this.intervalSpinner = intervalSpinner;
  }

  public abstract void setViewModel(@Nullable ScheduleTriggerViewModel viewModel);

  @Nullable
  public ScheduleTriggerViewModel getViewModel() {
    // Returns the protected field as it stands, so the result is null until something assigns
    // mViewModel.
    return mViewModel;
  }

  @NonNull
  public static ScheduleIntervalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleIntervalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is attached nowhere, and the
    // caller must add it to its container.
    return ViewDataBinding.<ScheduleIntervalFragmentBinding>inflateInternal(inflater, R.layout.schedule_interval_fragment, null, false, component);
  }
}
