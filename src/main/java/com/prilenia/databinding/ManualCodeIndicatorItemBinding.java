/*
 * Exposes a text view and two indicator views as final fields. Its inflate helpers let the caller
 * choose whether the row is attached to a parent ViewGroup.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

/**
 * Row with a title and left and right indicator views. It has no view model variable, so callers
 * fill indicatorTV directly.
 */
public abstract class ManualCodeIndicatorItemBinding extends ViewDataBinding {
  public final TextView indicatorTV;

  public final View selectedIndicatorView;

  public final View unselectedIndicatorView;

  protected ManualCodeIndicatorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView indicatorTV, View selectedIndicatorView, View unselectedIndicatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorTV = indicatorTV;
    this.selectedIndicatorView = selectedIndicatorView;
    this.unselectedIndicatorView = unselectedIndicatorView;
  }

  public static ManualCodeIndicatorItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component. Both overloads therefore build the same
    // binding unless a component is passed explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManualCodeIndicatorItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes root and attachToRoot through to inflation. If attachToRoot is true, the view is
    // added to root at once. If it is false, root only supplies layout params and the caller adds
    // the view later.
    return ViewDataBinding.inflateInternal(inflater, R.layout.manual_code_indicator_item, root, attachToRoot, component);
  }
}
