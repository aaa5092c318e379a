/*
 * Binds one row of a smart start list: an icon, a title, a subtitle, a badge image and a caption.
 * All of them are fed from a SmartStartItemViewData through setItem.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.smartstart.list.SmartStartItemViewData;

public abstract class SmartStartListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView caption;

  @Bindable
  protected SmartStartItemViewData mItem;

  /**
   * Of the six views passed in, the divider is the only one not stored as a field.
   */
  protected SmartStartListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, ImageView badge, View divider,
      TextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.badge = badge;
    this.caption = caption;
  }

  /**
   * Nullable; the concrete subclass keeps the value in mItem.
   */
  public abstract void setItem(@Nullable SmartStartItemViewData item);
}
