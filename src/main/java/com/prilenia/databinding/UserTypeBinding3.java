/*
 * Abstract binding base with no view fields that holds a PermissionLevelInfo as its view model; a
 * concrete subclass stores it through setViewModel and binds it into the layout.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.account.users.details.type.permission.PermissionLevelInfo;

public abstract class UserTypeBinding3 extends ViewDataBinding {

    protected PermissionLevelInfo viewModel;

    protected UserTypeBinding3(final Object bindingComponent, final View view,
            final int offset) {
        super(bindingComponent, view, offset);
    }

    public abstract void setViewModel(final PermissionLevelInfo viewModel);
}
