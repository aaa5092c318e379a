/*
 * Binds the activity_details_page layout and exposes no view fields. Callers get an instance only
 * through the inflate methods, and both of them end up in ViewDataBinding.inflateInternal.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class ActivityDetailsPageBinding extends ViewDataBinding {
  protected ActivityDetailsPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component set on DataBindingUtil, so callers need not pass one.
   */
  @NonNull
  public static ActivityDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_details_page, null, false, component);
  }
}
