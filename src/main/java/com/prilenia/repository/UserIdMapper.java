/*
 * Key selector for toMap in HouseModeRepository.getUsers, so users in the resulting map are keyed
 * by their id.
 */
package com.prilenia.repository;

import com.lordemex.data.service.mios.models.controller.userdata.http.User;

import rx.functions.Func1;

final class UserIdMapper<T, R> implements Func1<User, Integer> {
    public static final UserIdMapper INSTANCE = new UserIdMapper();

    UserIdMapper() {
    }

    @Override
    public final Integer call(User it) {
        return it.id;
    }
}
