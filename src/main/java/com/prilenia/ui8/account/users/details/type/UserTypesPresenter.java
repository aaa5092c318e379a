/*
 * Joins the presenter lifecycle with the permission row callbacks.
 */
package com.prilenia.ui8.account.users.details.type;

import com.prilenia.messaging.Presenter;

public interface UserTypesPresenter
    extends
        Presenter,
        PermissionItem.PermissionInfoListener
{
}
