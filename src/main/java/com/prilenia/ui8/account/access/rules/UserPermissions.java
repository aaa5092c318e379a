/*
 * Static permission checks: whether a primary key equals the current user's key from Injection,
 * and whether a permission is anything other than UserPermissionEndUser.
 */
package com.prilenia.ui8.account.access.rules;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Identity;

public final class UserPermissions {

    public static boolean isCurrentUser(long pk) {
        return Injection.provideCurrentUserPK() == pk;
    }

    public static boolean isNotEndUser(Identity.Permission permission) {
        return permission != Identity.Permission.UserPermissionEndUser;
    }
}
