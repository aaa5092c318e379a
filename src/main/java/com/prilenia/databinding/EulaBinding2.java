/*
 * Abstract binding for an EULA screen that holds two variables, an EulaViewModel and an
 * EulaPresenter, each behind its own abstract setter accepting null; it exposes no views.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.addcontroller.eula.EulaPresenter;
import com.prilenia.ui8.addcontroller.eula.EulaViewModel;

public abstract class EulaBinding2 extends ViewDataBinding {
  protected EulaViewModel eulaViewModel;

  protected EulaPresenter eulaDetailViewModel;

  /**
   * contentFrame is accepted but not stored, so the frame is reachable only through the view tree.
   */
  protected EulaBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEulaViewModel(@Nullable EulaViewModel eulaViewModel);

  public abstract void setEulaDetailViewModel(@Nullable EulaPresenter eulaDetailViewModel);
}
