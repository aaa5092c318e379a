/*
 * Wraps one RadioButton row bound to a DataSizeItemViewData. The radio button is a public final
 * field set at construction. A subclass implements setViewModel, and the model slot is the
 * protected viewModel field.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.zwavesettings.datasize.DataSizeItemViewData;

public abstract class DataSizeBinding extends ViewDataBinding {
  public final RadioButton dataSizeRB;

  protected DataSizeItemViewData viewModel;

  protected DataSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton dataSizeRB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataSizeRB = dataSizeRB;
  }

  public abstract void setViewModel(DataSizeItemViewData viewModel);
}
