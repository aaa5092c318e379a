package com.prilenia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.dskcode.DskCodeViewModel;

public abstract class DskCodeBinding extends ViewDataBinding {
  public final EditText codeInput1;

  public final EditText codeInput2;

  public final EditText codeInput3;

  public final EditText codeInput4;

  public final EditText codeInput5;

  public final SceneItemBinding guideline;

  protected DskCodeViewModel mDskCodeViewModel;

  /**
   * The label and the constraint guideline are accepted but not kept. Only the five inputs and the
   * included binding are exposed.
   */
  protected DskCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView codeLabel, EditText codeInput1, EditText codeInput2, EditText codeInput3,
      EditText codeInput4, EditText codeInput5, Guideline guideline,
      SceneItemBinding guideline2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.codeInput4 = codeInput4;
    this.codeInput5 = codeInput5;
    this.guideline = guideline2;
    // Registering the included binding makes its pending bindings run as part of this one.
    setContainedBinding(this.guideline);
  }

  public abstract void setDskCodeViewModel(DskCodeViewModel dskCodeViewModel);
}
