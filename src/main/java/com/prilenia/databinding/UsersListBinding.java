/*
 * Binds a user-list layout to a UsersListViewModel and a UsersListView2 handler. The layout holds
 * an add button, a coordinator layout, a current-user header and a user RecyclerView. Only the
 * handler has a setter, and it is abstract. The viewModel field has no setter here, so a subclass
 * or this package must assign it.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilenia.ui8.account.currentuser.CurrentUserHeader;
import com.prilenia.ui8.account.users.list.UsersListView2;
import com.prilenia.ui8.account.users.list.UsersListViewModel;

public abstract class UsersListBinding extends ViewDataBinding {
  public final FloatingActionButton addButton;

  public final CoordinatorLayout coordinator;

  public final CurrentUserHeader userHeader;

  public final RecyclerView userList;

  protected UsersListViewModel viewModel;

  protected UsersListView2 handler;

  protected UsersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, AppBarLayout appBar, CoordinatorLayout coordinator,
      CurrentUserHeader userHeader, RecyclerView userList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.coordinator = coordinator;
    this.userHeader = userHeader;
    this.userList = userList;
  }

  /**
   * Takes the UsersListView2 handler. The protected handler field is the slot this class offers
   * for it.
   */
  public abstract void setHandler(UsersListView2 handler);
}
