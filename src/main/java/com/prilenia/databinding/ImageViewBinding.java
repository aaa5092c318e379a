/*
 * Abstract data-binding base whose constructor discards all three views it receives, so the
 * binding keeps no view references of its own.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {
  protected ImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View guideline, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
