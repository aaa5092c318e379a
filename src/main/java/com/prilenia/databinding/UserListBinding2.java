/*
 * Abstract binding base for an account user list row that holds one list item variable and no
 * views.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.account.users.list.AccountUserListItem;

public abstract class UserListBinding2 extends ViewDataBinding{

    protected AccountUserListItem item;

    protected UserListBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
