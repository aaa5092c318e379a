/*
 * Binding for a Z-Wave parameter checkbox row that exposes a CheckBox and a LinearLayout container
 * and takes a ParameterCheckBoxItemViewData through setZwaveSettingModel, which accepts null.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.zwavesettings.parametercheckboxgroup.ParameterCheckBoxItemViewData;

public abstract class ZwaveSettingItemBinding extends ViewDataBinding {
  @Bindable
  protected ParameterCheckBoxItemViewData mZwaveSettingModel;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  /**
   * Both views are positional, the checkbox first and the container second, after the three
   * arguments the base constructor needs.
   */
  protected ZwaveSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
  }

  public abstract void setZwaveSettingModel(
      @Nullable ParameterCheckBoxItemViewData zwaveSettingModel);
}
