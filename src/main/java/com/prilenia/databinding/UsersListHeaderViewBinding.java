package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.account.users.list.AccountUserListItem;

/**
 * The binding of users_list_header_view.xml, the header row above the account users list: its
 * variable viewModel is the list's item at the header's place, which is always null.
 */
public abstract class UsersListHeaderViewBinding extends ViewDataBinding {

    @Bindable
    protected AccountUserListItem mViewModel;

    protected UsersListHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AccountUserListItem viewModel);
}
