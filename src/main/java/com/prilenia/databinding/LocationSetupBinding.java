/*
 * Binds a location setup screen that holds a RecyclerView and two bindable variables. A
 * LocationSearchPresenter and a LocationSearchViewModel are set independently, each through its
 * own setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.register.account.location.setup.view.LocationSearchPresenter;
import com.prilenia.ui8.register.account.location.setup.view.LocationSearchViewModel;

public abstract class LocationSetupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @Bindable
  protected LocationSearchPresenter mSetupItem;

  @Bindable
  protected LocationSearchViewModel mLocationItem;

  protected LocationSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the list is exposed; filling it with an adapter is left to the code that owns this
    // binding.
    this.list = list;
  }

  /**
   * Both setters are abstract and accept null.
   */
  public abstract void setSetupItem(@Nullable LocationSearchPresenter setupItem);

  public abstract void setLocationItem(@Nullable LocationSearchViewModel locationItem);
}
