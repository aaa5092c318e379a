/*
 * Declares the typed view holder for the fragment_account_summary_ui8 layout. It exposes thirteen
 * of that layout's views as final fields and keeps two layout variables, a SummaryState and a
 * SummaryActions, in protected fields behind abstract setters. Because the class is abstract,
 * inflate returns a concrete subclass built by ViewDataBinding.inflateInternal from the layout id,
 * and that subclass implements the setters that drive what the views show.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.account.summary.SummaryActions;
import com.prilenia.ui8.register.account.summary.SummaryState;

public abstract class AccountSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView serialNumberText;

  @NonNull
  public final Button firstOptionButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView lastNameText;

  @NonNull
  public final TextView nextTitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView previousText;

  @NonNull
  public final TextView macAddressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView nextHintText;

  /**
   * Protected so the concrete subclass can keep and read the SummaryState; the matching setter is
   * abstract here and accepts null.
   */
  protected SummaryState accountSummaryViewModel;

  /**
   * Holds a SummaryActions, not a SummaryState, despite its name; its abstract setter also accepts
   * null.
   */
  protected SummaryActions accountViewModel;

  /**
   * The Guideline arguments and paymentInfoBottomGuide are accepted but not stored, so only the
   * thirteen views assigned below become fields. Arguments arrive in a different order from the
   * field declarations, so match them by name when editing either list.
   */
  protected AccountSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, Guideline addressToButtonGuideline, Guideline endGuideline,
      TextView serialNumberText, TextView emailText, TextView macAddressText, Guideline balanceHistoryTopGuide,
      ProgressBar progressBar, TextView nextTitleText, TextView lastNameText, TextView phoneText,
      Button secondButton, Guideline topPaymentGuide, View paymentInfoBottomGuide, TextView statusText,
      TextView nextHintText, TextView previousText, Button firstOptionButton,
      Guideline statusToBalanceGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.secondButton = secondButton;
    this.serialNumberText = serialNumberText;
    this.firstOptionButton = firstOptionButton;
    this.statusText = statusText;
    this.emailText = emailText;
    this.lastNameText = lastNameText;
    this.nextTitleText = nextTitleText;
    this.progressBar = progressBar;
    this.previousText = previousText;
    this.macAddressText = macAddressText;
    this.phoneText = phoneText;
    this.nextHintText = nextHintText;
  }

  public abstract void setAccountSummaryViewModel(@Nullable SummaryState accountSummaryViewModel);

  public abstract void setAccountViewModel(@Nullable SummaryActions accountViewModel);

  @NonNull
  public static AccountSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is whatever component was registered
    // globally, possibly none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false it stays detached,
    // and root, which may be null, only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, com.homeautomation.signature.R.layout.fragment_account_summary_ui8,
        root, attachToRoot, component);
  }
}
