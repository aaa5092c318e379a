/*
 * Binding for a user type list that exposes a RecyclerView and holds a UserTypesListViewModel as a
 * bindable variable with no typed setter declared.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.account.users.details.type.UserTypesListViewModel;

public abstract class UserTypeBinding extends ViewDataBinding {
  @Bindable
  protected UserTypesListViewModel mUserTypeModel;

  @NonNull
  public final RecyclerView typeList;

  /**
   * typeList is the only view passed in, right after the base arguments.
   */
  protected UserTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView typeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeList = typeList;
  }
}
