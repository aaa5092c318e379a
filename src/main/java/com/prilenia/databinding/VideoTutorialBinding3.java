/*
 * Binds a video tutorial entry that holds one bindable VideoLinkItem and no view references. With
 * no setter, mTutorial is assigned only by subclasses or same-package code.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.videotutorial.VideoLinkItem;

public abstract class VideoTutorialBinding3 extends ViewDataBinding {
  @Bindable
  protected VideoLinkItem mTutorial;

  protected VideoTutorialBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
