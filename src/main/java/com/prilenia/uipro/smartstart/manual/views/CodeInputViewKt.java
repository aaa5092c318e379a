/*
 * Two-way data binding for CodeInputView's "input" attribute. captureInput reads the view's
 * current text back for binding. setOnInputReadyListener installs a listener that first notifies
 * data binding and then any supplied listener, and it pushes the bound value into the view.
 */
package com.prilenia.uipro.smartstart.manual.views;

import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

public final class CodeInputViewKt {
  @InverseBindingAdapter(attribute = "input", event = "inputAttrChanged")
  public static final String captureInput(CodeInputView view) {
    return view.getInput();
  }

  public static final void setOnInputReadyListener(
    CodeInputView view,
    String input,
    CodeInputView.InputListener listener,
    InverseBindingListener readyListener
  ) {
    // With no data-binding listener, the view's listener is set to null, so a supplied listener is
    // not installed either.
    view.setInputListener(readyListener == null ? null : new CodeInputView.InputListener() {
      @Override
      public void onInputChanged(String code) {
        readyListener.onChange();
        if (listener != null) {
          listener.onInputChanged(code);
        }
      }
    });

    // setInput is skipped when the view already holds the bound value. The input argument must be
    // non-null, since equals is called on it.
    if (!input.equals(view.getInput())) {
      view.setInput(input);
    }
  }
}
