/*
 * Abstract binding for one Z-Wave parameter row, exposing an icon, a status image and a label,
 * with an abstract setItemViewData for a ZwaveParameterItemViewData.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.zwavesettings.ZwaveParameterItemViewData;

public abstract class ZwaveSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView statusImage;

  protected ZwaveParameterItemViewData mZwaveViewModel;

  /**
   * Arguments arrive as icon, status image, then label, which differs from field order. Each is
   * stored under its matching field, so keep this order when calling.
   */
  protected ZwaveSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView statusImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.statusImage = statusImage;
  }

  public abstract void setItemViewData(@Nullable ZwaveParameterItemViewData zwaveViewModel);
}
