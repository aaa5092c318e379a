/*
 * Binds title, body and accept texts to two variables. setPolicyViewModel takes an
 * AcknowledgeNoticeViewModel, and setNoticeViewModel takes an AcknowledgeNoticeActions. In the
 * fields, mPolicyViewModel holds the view-model type and mNoticeViewModel the actions type. Match
 * setter to field by type, not by name.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.privacy.notice.AcknowledgeNoticeActions;
import com.prilenia.ui8.privacy.notice.AcknowledgeNoticeViewModel;

public abstract class PrivacyNoticeBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView bodyText;

  public final TextView acceptText;

  protected AcknowledgeNoticeViewModel mPolicyViewModel;

  protected AcknowledgeNoticeActions mNoticeViewModel;

  protected PrivacyNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView bodyText, TextView acceptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.acceptText = acceptText;
  }

  public abstract void setPolicyViewModel(AcknowledgeNoticeViewModel policyViewModel);

  public abstract void setNoticeViewModel(AcknowledgeNoticeActions noticeViewModel);
}
