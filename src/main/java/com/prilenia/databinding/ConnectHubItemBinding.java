package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.freemium.connecthub.addcontroller.ControllerTypesViewData;

/**
 * Abstract binding for one controller-type row, exposing its icon and label and keeping a
 * ControllerTypesViewData for the concrete subclass behind the abstract setViewData.
 */
public abstract class ConnectHubItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  protected ControllerTypesViewData mConnectHubItemViewModel;

  /**
   * learnButton is accepted but not stored, so the row's button is reachable only through the view
   * tree, not through this binding.
   */
  protected ConnectHubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText, ImageButton learnButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setViewData(@Nullable ControllerTypesViewData connectHubItemViewModel);
}
