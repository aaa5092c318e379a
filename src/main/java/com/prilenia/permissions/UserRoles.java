/*
 * Answers whether the current user holds a given permission role. Checks can run synchronously
 * against the last account's cached UserAccountData, or as an rx Observable from
 * UserAccountDataLoader. Missing account data never matches any role, so every check returns false
 * without an account. The combined checks are simple ORs of single-role lookups.
 */
package com.prilenia.permissions;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.domain.account.tasks.UserAccountDataLoader;

import rx.Observable;

public final class UserRoles {
    public static Observable<Boolean> observeIsEndUser() {
        // Each emission is re-evaluated, and null data maps to false rather than an error.
        return observeUserAccountData().map(data -> data != null && data.pKPermissionRole == Identity.Permission.UserPermissionEndUser);
    }

    private static UserAccountData getCurrentUserAccountData2() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account == null) {
            return null;
        }
        // Reads the data already held by the account's holder; no loading happens here.
        return account.getUserAccountDataHolder().getCurrentUserAccountData();
    }

    private static Observable<UserAccountData> observeUserAccountData() {
        return new UserAccountDataLoader(false).execute();
    }

    /**
     * Checks whether the current user has the given permission role.
     */
    public static boolean hasPermission(Identity.Permission role) {
        return matchesPermission(role, getCurrentUserAccountData2());
    }

    /**
     * Checks whether the user data has the given permission role.
     */
    private static boolean matchesPermission(Identity.Permission role, UserAccountData data) {
        return data != null && data.pKPermissionRole == role;
    }

    public static boolean isAdminOrEndUser() {
        // Each call to hasPermission fetches the account data again, so the two checks may read it
        // twice.
        return hasPermission(Identity.Permission.UserPermissionAdmin) || hasPermission(Identity.Permission.UserPermissionEndUser);
    }

    public static boolean isEndUser() {
        return hasPermission(Identity.Permission.UserPermissionEndUser);
    }

    public static boolean isPowerUserOrEndUser() {
        return hasPermission(Identity.Permission.UserPermissionPowerUser) || hasPermission(Identity.Permission.UserPermissionEndUser);
    }
}
