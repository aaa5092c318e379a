/*
 * Lets the presenter show the level list, open the details of one level, and report the chosen
 * level to the host.
 */
package com.prilenia.ui8.account.users.details.type;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.List;

public interface UserTypesView
    extends
        BaseView
{
    void showPermissionDetails(Identity.Permission permission);
    void selectPermission(Identity.Permission permission);
    void showPermissions(List<Identity.Permission> permission);
}
