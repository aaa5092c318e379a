/*
 * Binding for a DSK code entry layout with five EditTexts and a nested SceneItemBinding. The
 * DskCodeViewModel arrives through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.dskcode.DskCodeViewModel;

public abstract class DskCodeBinding extends ViewDataBinding {
  public final EditText et1;

  public final EditText et2;

  public final EditText et3;

  public final EditText et4;

  public final EditText et5;

  public final SceneItemBinding guideline;

  protected DskCodeViewModel mDskCodeViewModel;

  protected DskCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeLabel, EditText et1, EditText et2, EditText et3,
      EditText et4, EditText et5, Guideline guideline,
      SceneItemBinding guideline2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    // The field named guideline holds the nested binding passed as guideline2. The code label and
    // Guideline view arguments are dropped.
    this.guideline = guideline2;
    // Registers the nested binding as contained in this one, so its rebinding is driven through
    // this parent binding.
    setContainedBinding(this.guideline);
  }

  public abstract void setDskCodeViewModel(DskCodeViewModel dskCodeViewModel);
}
