/*
 * Abstract data-binding base for a billing plans dialog with confirm, close and restore buttons, a
 * plan list and a message, bound to a BillingPlansViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.register.freemium.billing.BillingPlansViewModel;

public abstract class FreemiumBillingBinding extends ViewDataBinding {
  public final Button positiveButton;

  public final ImageButton closeButton;

  public final RecyclerView billingPlansRV;

  public final TextView messageText;

  public final Button restoreButton;

  protected BillingPlansViewModel viewModel;

  /**
   * The RelativeLayout root argument is not stored; the root view is available only through the
   * base class.
   */
  protected FreemiumBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, ImageButton closeButton, RecyclerView billingPlansRV,
      TextView messageText, Button restoreButton, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.closeButton = closeButton;
    this.billingPlansRV = billingPlansRV;
    this.messageText = messageText;
    this.restoreButton = restoreButton;
  }

  /**
   * Nothing here reads viewModel; the implementing subclass decides how it drives the buttons,
   * list and message.
   */
  public abstract void setViewModel(BillingPlansViewModel viewModel);
}
