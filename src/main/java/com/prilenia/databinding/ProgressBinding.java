/*
 * Binding for a progress layout whose constructor receives guidelines, a progress bar and a
 * percent text but stores none of them, so only the root view is reachable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline2, ProgressBar progress, Guideline guideline3,
      Guideline guideline4, TextView percent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
