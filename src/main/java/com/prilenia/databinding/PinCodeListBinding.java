/*
 * Binding for a pin code list screen exposing a RecyclerView and a SwipeRefreshLayout, with two
 * bindable variables: a PinCodesPresenterContract and a PinCodesViewModel, each assigned by its
 * own setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.ui8.devices.pinCodes.PinCodesPresenterContract;
import com.prilenia.ui8.devices.pinCodes.PinCodesViewModel;

public abstract class PinCodeListBinding extends ViewDataBinding {
  @Bindable
  protected PinCodesPresenterContract mPinCodeModel;

  /**
   * Note the naming: the PinCodesViewModel is held as mPinCodeFilter and set through
   * setPinCodeFilter, while the presenter contract is the pinCodeModel variable.
   */
  @Bindable
  protected PinCodesViewModel mPinCodeFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected PinCodeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setPinCodeModel(@Nullable PinCodesPresenterContract pinCodeModel);

  public abstract void setPinCodeFilter(@Nullable PinCodesViewModel pinCodeFilter);
}
