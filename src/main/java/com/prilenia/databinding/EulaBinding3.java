/*
 * Holds the logo, header, subtitle, body, accept, decline and footer views of a license-agreement
 * layout inside a content LinearLayout. Two variables are bound into it: an EulaViewModel for the
 * content and an EulaPresenter passed as navigator. Each exposed view is final and fixed at
 * construction. Both setters are abstract, so the concrete subclass decides how each value reaches
 * the views.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.addcontroller.eula.EulaViewModel;

public abstract class EulaBinding3 extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final ImageView logoImage;

  public final TextView headerText;

  public final TextView subtitleText;

  public final TextView bodyText;

  public final TextView acceptText;

  public final TextView declineText;

  public final TextView footerText;

  protected EulaViewModel mViewModel;

  protected EulaBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ImageView logoImage, TextView headerText, TextView subtitleText,
      Guideline spacerTop, Guideline spacerBottom, TextView bodyText, View divider,
      TextView acceptText, TextView declineText, ConstraintLayout headerLayout, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.acceptText = acceptText;
    this.declineText = declineText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(EulaViewModel viewModel);

  /**
   * Takes the presenter under the variable name navigator. This class has no field that backs it,
   * so the subclass alone holds the value.
   */
  public abstract void setNavigator(com.prilenia.ui8.addcontroller.eula.EulaPresenter navigator);
}
