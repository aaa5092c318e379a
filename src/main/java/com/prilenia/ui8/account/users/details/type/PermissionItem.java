/*
 * Ties one permission level to its title and description string resources and to the listener that
 * handles choosing the row or asking for its details.
 */
package com.prilenia.ui8.account.users.details.type;

import com.prilenia.support.ResultListener;
import com.lordemex.data.service.mios.models.configuration.Identity;

public class PermissionItem
{
    /**
     * Adds a details callback on top of onReceived, which the presenter treats as choosing the
     * permission.
     */
    public interface PermissionInfoListener extends
            ResultListener<Identity.Permission>
    {
        void onPermissionInfoClicked(Identity.Permission permission);
    }


    public final Identity.Permission permission;
    public final PermissionInfoListener listener;
    public final Integer titleRes;
    public final Integer descriptionRes;

    public PermissionItem(Identity.Permission permission, PermissionInfoListener listener, Integer titleRes, Integer descriptionRes)
    {
        this.permission = permission;
        this.listener = listener;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
