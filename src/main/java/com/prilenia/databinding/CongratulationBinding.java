/*
 * Keeps the single button of the billing completion screen and declares the
 * BillingCompleteViewModel variable that a subclass binds.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.freemium.billing.congratulation.BillingCompleteViewModel;

public abstract class CongratulationBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @Bindable
  protected BillingCompleteViewModel viewModel;

  /**
   * The image, title and description views arrive but are not stored; only button is exposed to
   * callers.
   */
  protected CongratulationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView title, Button button, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setViewModel(@Nullable BillingCompleteViewModel viewModel);
}
