/*
 * First map step in HouseModeRepository.getUsers: pulls the users list out of the loaded
 * AccountUsersList and returns it as is, with no copy or filtering.
 */
package com.prilenia.repository;

import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.data.service.mios.models.account.AccountUsersListItem;

import java.util.List;

import rx.functions.Func1;

final class UsersListExtractor<T, R> implements Func1<AccountUsersList, List<? extends AccountUsersListItem>> {
    public static final UsersListExtractor INSTANCE = new UsersListExtractor();

    UsersListExtractor() {
    }

    @Override
    public final List<AccountUsersListItem> call(AccountUsersList it) {
        return it.users;
    }
}
