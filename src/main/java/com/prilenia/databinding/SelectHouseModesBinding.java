/*
 * Binds the house mode selection fragment and exposes its list as contentRV. Instances are created
 * through inflate without a parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;

public abstract class SelectHouseModesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRV;

  protected SelectHouseModesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor parameter is named list but stored as contentRV, so callers reach the
    // RecyclerView only through contentRV.
    this.contentRV = list;
  }

  @NonNull
  public static SelectHouseModesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates select_house_modes_fragment with a null parent and attachToRoot false. The caller
   * attaches getRoot() itself, for example by returning it as a fragment's view.
   */
  @NonNull
  @Deprecated
  public static SelectHouseModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_house_modes_fragment, null, false, component);
  }
}
