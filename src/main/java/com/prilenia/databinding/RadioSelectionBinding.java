/*
 * Binding for a selectable row made of a RadioButton and a LinearLayout container, with a
 * CardActions object as its bindable variable and no typed setter declared.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui.card.actions.CardActions;

public abstract class RadioSelectionBinding extends ViewDataBinding {
  @Bindable
  protected CardActions mSelectionModel;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final LinearLayout selectionContainer;

  /**
   * Both views are taken by position, the radio button first and the container second.
   */
  protected RadioSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, LinearLayout selectionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.selectionContainer = selectionContainer;
  }
}
