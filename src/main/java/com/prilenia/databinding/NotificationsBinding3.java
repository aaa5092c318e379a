/*
 * Binds a row that shows a CountryCodeItem in one TextView. There is no setter, so mNotification
 * is assigned only by subclasses or same-package code.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodeItem;

public abstract class NotificationsBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @Bindable
  protected CountryCodeItem mNotification;

  protected NotificationsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
