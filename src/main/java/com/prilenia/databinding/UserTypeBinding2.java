/*
 * Abstract binding with no exposed views whose only state is a protected PermissionItem field; no
 * setter for it is declared here.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.account.users.details.type.PermissionItem;

public abstract class UserTypeBinding2 extends ViewDataBinding {
  protected PermissionItem mUserTypeViewModel;

  protected UserTypeBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
