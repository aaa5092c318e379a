/*
 * Maps a user permission role to three resource ids: a display-name string, an access-level
 * description string and an icon drawable. The three maps are built once in the static initializer
 * as EnumMaps keyed by Identity.Permission and wrapped as unmodifiable, so lookups cannot change
 * them. Each map holds the same five roles, and EndUser and PropertyManager share the
 * administrator resources. Any role outside those five, including null (EnumMap.get returns null
 * for it), falls back to the notification-only resources in all three getters.
 */
package com.prilenia.permissions;

import com.homeautomation.signature.R;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class PermissionResources {
    private static final Map<Identity.Permission, Integer> roleNames;
    private static final Map<Identity.Permission, Integer> roleDescriptions;
    private static final Map<Identity.Permission, Integer> roleIcons;

    static {
        // Keys must be Identity.Permission constants. A role added to the enum but not put here is
        // served by the getters' notification-only fallback.
        Map<Identity.Permission,Integer> roles = new EnumMap<>(Identity.Permission.class);
        roles.put(Identity.Permission.UserPermissionEndUser, R.string.ui7_account_administrator_role);
        roles.put(Identity.Permission.UserPermissionPropertyManager, R.string.ui7_account_administrator_role);
        roles.put(Identity.Permission.UserPermissionViewer, R.string.ui7_account_basic_user);
        roles.put(Identity.Permission.UserPermissionNotificationOnly, R.string.ui7_account_notification_role);
        roles.put(Identity.Permission.UserPermissionPowerUser, R.string.ui7_account_advanced_user);
        roleNames = Collections.unmodifiableMap(roles);

        Map<Identity.Permission,Integer> rolesDescriptions = new EnumMap<>(Identity.Permission.class);
        rolesDescriptions.put(Identity.Permission.UserPermissionEndUser, R.string.ui7_account_administrator_access_level_description);
        rolesDescriptions.put(Identity.Permission.UserPermissionPropertyManager, R.string.ui7_account_administrator_access_level_description);
        rolesDescriptions.put(Identity.Permission.UserPermissionViewer, R.string.ui7_basic_user_access_level_description);
        rolesDescriptions.put(Identity.Permission.UserPermissionNotificationOnly, R.string.ui7_notification_only_access_level_description);
        rolesDescriptions.put(Identity.Permission.UserPermissionPowerUser,  R.string.ui7_advanced_user_access_level_description);
        roleDescriptions = Collections.unmodifiableMap(rolesDescriptions);

        Map<Identity.Permission,Integer> rolesIcons = new EnumMap<>(Identity.Permission.class);
        rolesIcons.put(Identity.Permission.UserPermissionEndUser, R.drawable.administrator_user_with_bkg);
        rolesIcons.put(Identity.Permission.UserPermissionPropertyManager, R.drawable.administrator_user_with_bkg);
        rolesIcons.put(Identity.Permission.UserPermissionViewer, R.drawable.basic_user_with_bkg);
        rolesIcons.put(Identity.Permission.UserPermissionNotificationOnly, R.drawable.notification_user_with_bkg);
        rolesIcons.put(Identity.Permission.UserPermissionPowerUser, R.drawable.advanced_user_with_bkg);
        roleIcons = Collections.unmodifiableMap(rolesIcons);
    }

    public static int getDescriptionResId(Identity.Permission permission) {
        Integer id = roleDescriptions.get(permission);
        // The fallback matches the NotificationOnly entry, so an unmapped role looks the same as a
        // notification-only user.
        return id != null ? id : R.string.ui7_notification_only_access_level_description;
    }

    public static int getIconResId(Identity.Permission permission) {
        Integer id = roleIcons.get(permission);
        return id != null ? id : R.drawable.notification_user_with_bkg;
    }

    public static int getNameResId(Identity.Permission permission) {
        Integer id = roleNames.get(permission);
        return id != null ? id : R.string.ui7_account_notification_role;
    }
}
