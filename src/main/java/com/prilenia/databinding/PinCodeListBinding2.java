/*
 * Binds a PIN code editor list made of a RecyclerView and two bindable variables.
 * PinCodeEditorActions handles user actions and PinCodeEditorViewModel holds the displayed data.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.pincodemanagement.editor.PinCodeEditorActions;
import com.prilenia.ui8.pincodemanagement.editor.PinCodeEditorViewModel;

public abstract class PinCodeListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @Bindable
  protected PinCodeEditorActions mPinCodeEntry;

  @Bindable
  protected PinCodeEditorViewModel mPinCodeItem;

  protected PinCodeListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Both setters are abstract and accept null; each one targets its own protected field.
   */
  public abstract void setPinCodeEntry(@Nullable PinCodeEditorActions pinCodeEntry);

  public abstract void setPinCodeItem(@Nullable PinCodeEditorViewModel pinCodeItem);
}
