/*
 * Adds users to or removes them from the notify list of one house mode, then saves the result. It
 * reads the settings once and rejects null. updateUsers builds a new setting from the mode's
 * current entry and the given ids. That setting goes to HouseModeSettingsUpdate, which merges it
 * into a copy of the cached map, and the mode's entry is taken from the emitted map.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.service.mios.models.account.AccountUsersListItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.account.tasks.AccountUsersLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Updates the users assigned to receive notification of a mode change.
 */
public class HouseModeUsersUpdate implements UseCase<GeneralHouseModeSetting> {

    /**
     * True if the user id in userIds should be notified, false if not.
     */
    private final boolean fromAllUsers;

    /**
     * User ids that need to be updated - either set to "notify" or "do not notify".
     */
    private final Integer[] userIds;

    /**
     * Selected mode type.
     */
    private final ModeType modeType;

    public HouseModeUsersUpdate(ModeType modeType,
            boolean fromAllUsers,
            Integer... userIds) {
        this.modeType = modeType;
        this.userIds = userIds;
        this.fromAllUsers = fromAllUsers;
    }

    @Override
    public Observable<GeneralHouseModeSetting> execute() {
        return new HouseModeSettingsSource(1, true)
                .execute()
                .map(houseModeSettings -> houseModeSettings == null ? null
                        : houseModeSettings.houseModeSetting)
                .flatMap(houseModeSettings ->
                        updateUsers(houseModeSettings.get(modeType))
                                .observeOn(rx.schedulers.Schedulers.io())
                                .flatMap(generalHouseModeSetting -> new HouseModeSettingsUpdate(modeType,
                                        generalHouseModeSetting).execute().map(modeTypeGeneralHouseModeSettingMap -> modeTypeGeneralHouseModeSettingMap.get(
                                        modeType)))
                );

    }

    /**
     * Modifies the specified mode by adding or removing the assigned users.
     *
     * @return an updated mode containing updated user list
     */
    private Observable<GeneralHouseModeSetting> updateUsers(
            GeneralHouseModeSetting generalHouseModeSetting) {

        boolean notifyAllUsers =
                generalHouseModeSetting != null && generalHouseModeSetting.notifyAllUsers;
        Observable<List<Integer>> userIdsObservable;
        // If all users are notified and users are being removed, every account user id is fetched,
        // the given ids are dropped, and the all-users flag is turned off. For example, users 1, 2
        // and 3 with 2 removed give [1, 3] with the flag off.
        if (notifyAllUsers) {
            if (!fromAllUsers) {
                userIdsObservable = fetchAllUserIds()
                        .map(integers -> {
                            removeUsers(integers, userIds);
                            return integers;
                        });
                notifyAllUsers = false;
            } else {
                // Adding users to an all-users mode keeps the stored list and the flag, because
                // everyone is already notified.
                userIdsObservable = Observable.just(generalHouseModeSetting.usersList);
                notifyAllUsers = true;
            }
        } else {
            // This is the stored setting's own list, so additions and removals change it in place.
            List<Integer> userIdsList =
                    generalHouseModeSetting == null ? null : generalHouseModeSetting.usersList;
            if (userIdsList == null) {
                userIdsList = new ArrayList<>();
            }

            if (fromAllUsers) {
                addUsers(userIdsList, userIds);
            } else {
                removeUsers(userIdsList, userIds);
            }
            userIdsObservable = Observable.just(userIdsList);
        }

        // The lambda below needs an effectively final copy of the flag.
        final boolean finalNotifyAllUsers = notifyAllUsers;
        return userIdsObservable
                .map(userIdsResult -> mergeSetting(
                        generalHouseModeSetting, finalNotifyAllUsers, userIdsResult
                ));

    }

    private static GeneralHouseModeSetting mergeSetting(
            GeneralHouseModeSetting generalHouseModeSetting, boolean notifyAllUsers,
            List<Integer> usersList) {
        // The merged setting always has custom settings switched on, whatever they were before.
        return new GeneralHouseModeSetting(true,
                generalHouseModeSetting != null
                        && generalHouseModeSetting.notifyCentralStation,
                notifyAllUsers, usersList);
    }

    /**
     * Fetches all the users and returns their user PK IDs.
     */
    private static Observable<List<Integer>> fetchAllUserIds() {
        // Emits an empty list when the loader gives no users list. Each userPK is narrowed to int.
        return new AccountUsersLoader()
                .execute()
                .map(accountUsersList -> accountUsersList == null ? null : accountUsersList.users)
                .map(accountUsersListItems -> {
                    List<Integer> userIds = new ArrayList<>();
                    if (accountUsersListItems != null) {
                        int sz = accountUsersListItems.size();
                        for (int i = 0; i < sz; i++) {
                            AccountUsersListItem accountUsersListItem =
                                    accountUsersListItems.get(i);
                            userIds.add((int)accountUsersListItem.userPK);
                        }
                    }
                    return userIds;
                });
    }

    private static List<Integer> addUsers(List<Integer> users, Integer... toAddUsers) {
        for (Integer userToAdd : toAddUsers) {
            // Ids already in the list are skipped, so adding an existing id leaves the list
            // unchanged.
            if (!users.contains(userToAdd)) {
                users.add(userToAdd);
            }
        }
        return users;
    }

    private static List<Integer> removeUsers(List<Integer> users, Integer... toRemoveUsers) {
        for (Integer userToRemove : toRemoveUsers) {
            if (users.contains(userToRemove)) {
                // userToRemove is an Integer, so this calls remove(Object) and removes the value,
                // not the element at that index.
                users.remove(userToRemove);
            }
        }
        return users;
    }
}
