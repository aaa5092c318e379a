/*
 * flatMap step in HouseModeRepository.getUsers: Observable.from emits each list item in iteration
 * order and then completes. A list of three users yields three items, and an empty list yields
 * none.
 */
package com.prilenia.repository;

import com.lordemex.data.service.mios.models.account.AccountUsersListItem;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class UsersListFlattener<T, R> implements Func1<List<? extends AccountUsersListItem>, Observable<? extends AccountUsersListItem>> {
    public static final UsersListFlattener INSTANCE = new UsersListFlattener();

    UsersListFlattener() {
    }

    @Override
    public final Observable<? extends AccountUsersListItem> call(List<? extends AccountUsersListItem> it) {
        return Observable.from(it);
    }
}
