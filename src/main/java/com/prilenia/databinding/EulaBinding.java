/*
 * Binding for a EULA screen with one TextView and two bindable variables, an EulaPresenter and an
 * EulaViewModel, each with its own abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.privacy.eula.EulaPresenter;
import com.prilenia.ui8.privacy.eula.EulaViewModel;

public abstract class EulaBinding extends ViewDataBinding {
  /**
   * The presenter and the model are separate variables, so each setter can be called on its own
   * and either value may be null.
   */
  @Bindable
  protected EulaPresenter mEulaPresenter;

  @Bindable
  protected EulaViewModel mEulaModel;

  @NonNull
  public final TextView textView;

  protected EulaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setEulaPresenter(@Nullable EulaPresenter eulaPresenter);

  public abstract void setEulaModel(@Nullable EulaViewModel eulaModel);
}
