/*
 * Abstract binding for a service description screen with a detail TextView and two view stubs for
 * a title and a footer, plus an abstract setter for a DescriptionViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.prilenia.ui8.services.details.description.DescriptionViewModel;

public abstract class ServiceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailText;

  /**
   * Being a ViewStubProxy, the footer's views and binding exist only after the stub has been
   * inflated, so check isInflated before using them.
   */
  @NonNull
  public final ViewStubProxy includedFooter;

  /**
   * Follows the same stub rule as includedFooter.
   */
  @NonNull
  public final ViewStubProxy includedTitle;

  protected DescriptionViewModel mDetailsViewModel;

  protected ServiceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy includedTitle, TextView detailText, ViewStubProxy includedFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.includedFooter = includedFooter;
    this.includedTitle = includedTitle;
  }

  public abstract void setDetailsViewModel(@Nullable DescriptionViewModel detailsViewModel);
}
