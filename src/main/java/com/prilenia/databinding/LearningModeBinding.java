/*
 * Abstract binding for the fragment_learning_mode layout that holds a LearningModeViewModel for a
 * subclass to bind, with static helpers to inflate it.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.LearningModeViewModel;

public abstract class LearningModeBinding extends ViewDataBinding {
  protected LearningModeViewModel mViewModel;

  protected LearningModeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(LearningModeViewModel viewModel);

  public static LearningModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearningModeBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false attach mean the caller must add the returned binding's root view to
    // a hierarchy itself.
    return ViewDataBinding.<LearningModeBinding>inflateInternal(inflater, R.layout.fragment_learning_mode, null, false, component);
  }

}
