/*
 * Used by HouseModeRepository.getUsers to turn each account-users list item into a User holding
 * its id, username and permission role value.
 */
package com.prilenia.repository;

import com.lordemex.data.service.mios.models.account.AccountUsersListItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;

import rx.functions.Func1;

final class AccountUserMapper<T, R> implements Func1<AccountUsersListItem, User> {
    public static final AccountUserMapper INSTANCE = new AccountUserMapper();

    AccountUserMapper() {
    }

    @Override
    public final User call(AccountUsersListItem accountUser) {
        int userId = (int) accountUser.userPK;
        String username = accountUser.username;
        // intValue() unboxes the role, so a null from toValue() would throw NullPointerException.
        Integer permissionRole = accountUser.pKPermissionRole.toValue();
        return new User(userId, username, permissionRole.intValue());
    }
}
