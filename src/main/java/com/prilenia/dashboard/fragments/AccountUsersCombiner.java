/*
 * Combines three results into one. It casts its arguments to an account-users result, an
 * account-user-details result and an account users list, passes all three to a static helper on
 * DashboardContentFragment, and returns the same list. The private constructor leaves the shared
 * instance as the only one.
 */
package com.prilenia.dashboard.fragments;

import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.domain.usecases.controller.users.AccountUserDetailsTask;
import com.lordemex.domain.usecases.controller.users.AccountUsersTask;

public final class AccountUsersCombiner implements rx.functions.Func3 {
    public static final AccountUsersCombiner INSTANCE = new AccountUsersCombiner();

    private AccountUsersCombiner() {
    }

    @Override
    public final Object a(Object first, Object second, Object third) {
        AccountUsersTask.Result usersResult = (AccountUsersTask.Result) first;
        AccountUserDetailsTask.Result detailsResult = (AccountUserDetailsTask.Result) second;
        AccountUsersList usersList = (AccountUsersList) third;
        // The helper's return value is not used. The caller gets back the third argument itself,
        // not a new object.
        DashboardContentFragment.access$2500(usersResult, detailsResult, usersList);
        return usersList;
    }
}
