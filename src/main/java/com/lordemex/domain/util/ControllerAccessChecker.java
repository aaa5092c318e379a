/*
 * Decides whether the current user may use a controller. Incomplete controllers are refused and
 * non-guest controllers are allowed. For a guest controller, the current user's entry in the guest
 * list decides, and only the notification-only role is refused.
 */
package com.lordemex.domain.util;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.service.mios.models.controller.guest.GuestController;

import java.util.Iterator;

public final class ControllerAccessChecker {
    public static boolean isAccessible(Controller.Complete complete) {
        GuestController.GuestUserPermission guestUserPermission;
        if (complete == null || complete.details == null || complete.servers == null) {
            return false;
        }
        if (!(complete instanceof GuestController.Complete)) {
            return true;
        }
        long pk = Injection.provideCurrentUserPK();
        Identity.Permission permission = null;
        GuestController.GuestUsersList guestUsersList = ((GuestController.Complete) complete).permissionsForGuestUsers;
        if (guestUsersList != null) {
            // Linear search for the first guest entry whose pkUser equals the current user's key.
            // If nothing matches, the permission stays null.
            Iterator<GuestController.GuestUserPermission> it = guestUsersList.guestUsers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    guestUserPermission = null;
                    break;
                }
                guestUserPermission = it.next();
                if (guestUserPermission.pkUser == pk) {
                    break;
                }
            }
            GuestController.GuestUserPermission currentUserPermission = guestUserPermission;
            if (currentUserPermission != null) {
                permission = currentUserPermission.permissionRole;
            }
        }
        // A null permission, from no guest list or no matching entry, counts as accessible. For
        // example, current user 42 listed with role UserPermissionNotificationOnly returns false.
        if (permission == null || permission != Identity.Permission.UserPermissionNotificationOnly) {
            return true;
        }
        return false;
    }
}
