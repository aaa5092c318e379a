/*
 * Supplies the permission levels to offer and turns row callbacks into view calls: a selection
 * goes to selectPermission and an info request to showPermissionDetails. The level list is built
 * once in the constructor and sent again on every resume.
 */
package com.prilenia.ui8.account.users.details.type;

import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UserTypesPresenterImpl extends BasePresenter<UserTypesView>
        implements UserTypesPresenter
{
    /**
     * Static, overwritten by each constructor and read by buildPermissionList, so the constructor
     * must set it before building the list.
     */
    private static boolean isNotificationType = false;
    private final List<Identity.Permission> permissionList;

    UserTypesPresenterImpl(UserTypesView view, boolean isNotifyType)
    {
        super(view);
        isNotificationType = isNotifyType;
        permissionList = buildPermissionList();
    }

    private static List<Identity.Permission> buildPermissionList()
    {
        List<Identity.Permission> arrayList ;

        if (isNotificationType)
        {
            // Four levels when the notification-only type is enabled; otherwise the same first
            // three in the same order.
            arrayList = Arrays.asList(
                    new Identity.Permission[] {
                            Identity.Permission.UserPermissionEndUser,
                            Identity.Permission.UserPermissionPowerUser,
                            Identity.Permission.UserPermissionViewer,
                            Identity.Permission.UserPermissionNotificationOnly
                    }
            );
        }
        else
        {
            arrayList = Arrays.asList(
                    new Identity.Permission[] {
                            Identity.Permission.UserPermissionEndUser,
                            Identity.Permission.UserPermissionPowerUser,
                            Identity.Permission.UserPermissionViewer
                    }
            );
        }

        // Wrapped read-only, so any attempt by the view to modify the list throws.
        return Collections.unmodifiableList(arrayList);
    }

    @Override
    public void onPermissionInfoClicked(Identity.Permission permission)
    {
        view.showPermissionDetails(permission);
    }

    @Override
    public void resume()
    {
        super.resume();
        view.showPermissions(permissionList);
    }

    @Override
    public void onReceived(Identity.Permission permission)
    {
        view.selectPermission(permission);
    }
}
