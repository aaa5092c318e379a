/*
 * Binds a service details screen made of a Button and a RecyclerView. A ServiceDetailsPresenter
 * and a ServiceDetailsViewModel are bound as separate variables.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.services.details.presenter.ServiceDetailsPresenter;
import com.prilenia.ui8.services.details.presenter.ServiceDetailsViewModel;

public abstract class ServiceDetailsBinding5 extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView list;

  @Bindable
  protected ServiceDetailsPresenter mServiceSummary;

  @Bindable
  protected ServiceDetailsViewModel mServiceDetails;

  /**
   * The two Guideline arguments position views in the layout but are not stored; only button and
   * list are kept.
   */
  protected ServiceDetailsBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Guideline top, Guideline midGuide, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.list = list;
  }

  /**
   * Abstract setters for the two variables, both nullable.
   */
  public abstract void setServiceSummary(@Nullable ServiceDetailsPresenter serviceSummary);

  public abstract void setServiceDetails(@Nullable ServiceDetailsViewModel serviceDetails);
}
