/*
 * Exposes one RecyclerView as list and keeps a ControllersListViewModel in the protected mHandler
 * field. No setter is declared here, so a subclass or this package sets it.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.account.users.details.controllers.ControllersListViewModel;

public abstract class UsersDetailsListBinding extends ViewDataBinding {
  public final RecyclerView list;

  protected ControllersListViewModel mHandler;

  protected UsersDetailsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
