package com.prilenia.ui8.account.users.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.homeautomation.signature.R;
import com.prilenia.permissions.PermissionResources;
import com.prilenia.permissions.UserRoles;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.account.users.details.AccountUserDetailsData;
import com.prilenia.ui8.account.access.rules.UserPermissions;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.bundle.UserRemoveEvent;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.register.manual.NewUserData;
import com.prilenia.ui8.utils.BillingUtils;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.data.service.mios.models.account.AccountUsersListItem;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.account.tasks.AccountKvsLoader;
import com.lordemex.domain.account.tasks.AccountUsersLoader;
import com.lordemex.domain.account.tasks.DeleteUserUseCase;
import com.lordemex.domain.controller2.AccountRefreshUseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads users with their device names, tracks multi-selection and deletes selected users. Its
 * state survives via SavedState.
 */
public class UsersListPresenter extends BasePresenter<UsersListView> implements UsersListView2, StateHolder<UsersListPresenter.SavedState> {

    /**
     * Snapshot for restoring the screen. selectedUser is the signed-in user, which is kept out of
     * users.
     */
    static class SavedState implements Parcelable {
        private final List<DisplayableAccountUser> users;
        private final DisplayableAccountUser selectedUser;
        private final List<DisplayableAccountUser> selectedUsers;
        private final boolean selectionMode;

        private SavedState(List<DisplayableAccountUser> users,
                           DisplayableAccountUser selectedUser,
                           List<DisplayableAccountUser> selectedUsers,
                           boolean selectionMode) {
            this.users = users;
            this.selectedUser = selectedUser;
            this.selectedUsers = selectedUsers;
            this.selectionMode = selectionMode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must match the read order in the Parcel constructor exactly.
            dest.writeTypedList(this.users);
            dest.writeParcelable(this.selectedUser, flags);
            dest.writeTypedList(this.selectedUsers);
            dest.writeByte(this.selectionMode ? (byte) 1 : (byte) 0);
        }

        protected SavedState(Parcel in) {
            // users comes back null if it was saved before the first load finished, and setState
            // checks for that.
            this.users = in.createTypedArrayList(DisplayableAccountUser.CREATOR);
            this.selectedUser = in.readParcelable(DisplayableAccountUser.class.getClassLoader());
            this.selectedUsers = in.createTypedArrayList(DisplayableAccountUser.CREATOR);
            this.selectionMode = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private List<DisplayableAccountUser> users;
    /**
     * Membership uses DisplayableAccountUser value equality, so a reloaded list still matches the
     * selection.
     */
    private final Set<DisplayableAccountUser> selectedUsers = new HashSet<>();
    private DisplayableAccountUser selectedUser;
    private boolean selectionMode;

    @Inject
    AnalyticsTracker tracker;

    /* package */ UsersListPresenter(UsersListView view) {
        super(view);
        ComponentHolder.getAppComponent()
                .inject(this);
        // Loading starts before a view may be attached. Results are pushed only while attached;
        // otherwise resume or setState shows them.
        loadUsers();
    }

    private void loadUsers() {
        // Users and device names are loaded in parallel and combined into one value. A failure
        // becomes a null list, which is ignored, so the previous list stays.
        addLegacySubscription(Observable.zip(
                executeUseCaseWithProgress(new AccountUsersLoader(), true),
                executeUseCaseWithProgress(new AccountKvsLoader(), true),
                UsersAndDeviceNames::new
        ).take(1)
                .map(usersAndDeviceNames -> buildDisplayableUsers(usersAndDeviceNames))
                .onErrorReturn(e -> null)
                .subscribe(userList -> {
                    if (userList != null) {
                        // The signed-in user is pulled out of the list and shown apart. Null when
                        // no row matches.
                        selectedUser = findCurrentUser(userList);
                        if (selectedUser != null) {
                            userList.remove(selectedUser);
                            Identity.Permission permission = selectedUser.accountUser.pKPermissionRole;

                            // If the role from the server differs from the cached account data,
                            // the cache is refreshed and the screen recreated to apply the new
                            // permissions.
                            if (permission != null && permissionChanged(permission.toValue())) {
                                view.recreateScreen();
                            }
                        }

                        this.users = userList;
                        if (isAttached()) {
                            view.showUsers(this.users, new ArrayList<>(selectedUsers), selectedUser, canManageUsers());
                        }
                    }
                }));
    }

    @Override
    public SavedState getState() {
        // Copies the set into a list because SavedState parcels lists.
        return new SavedState(users, selectedUser, new ArrayList<>(selectedUsers), selectionMode);
    }

    @Override
    public void setState(SavedState state) {
        // A null state leaves the current values untouched.
        if (state != null) {
            selectedUser = state.selectedUser;
            users = state.users;
            selectionMode = state.selectionMode;
            selectedUsers.clear();
            selectedUsers.addAll(state.selectedUsers);

            if (isAttached()) {
                view.setSelectionMode(selectionMode);
                if (users != null) {
                    view.showUsers(this.users, new ArrayList<>(this.selectedUsers), selectedUser, canManageUsers());
                }
            }
        }
    }


    @Override
    public void showUserDetails(AccountUserDetailsData userDetails) {
        // The passed details are not used. Any add or edit result triggers a full reload.
        loadUsers();
    }

    @Override
    public void resume() {
        super.resume();

        boolean areUsersEnabled = canManageUsers();

        view.setAddUsersEnabled(areUsersEnabled);
        view.setSelectionMode(selectionMode);

        if (users != null) {
            view.showUsers(this.users, new ArrayList<>(this.selectedUsers), selectedUser, areUsersEnabled);
        }
    }

    @Override
    public void closeDetails() {
        if (selectionMode) {
            // In selection mode this action asks to delete the selection. Otherwise it opens the
            // new-user screen, but only when online; offline nothing happens.
            view.confirmDeletion(selectedUsers.size(), this::deleteSelectedUsers);
        } else {
            if (Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
                view.openUserDetails();
            }
        }
    }

    @Override
    public boolean onUserSelected(DisplayableAccountUser user) {
        // Only holders of UserPermissionEndUser can start a selection. The event is always
        // reported as handled.
        if (canManageUsers()) {
            if (!selectionMode) {
                selectionMode = true;
                view.setSelectionMode(selectionMode);
            }

            toggleUserSelection(user);

        }

        return true;
    }

    @Override
    public void onResult2(DisplayableAccountUser parameter) {
        // Ignored offline or when the user has none of the three listed roles.
        if (canSelectUsers() && Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
            if (!selectionMode) {
                AccountUsersListItem accountUser = parameter.accountUser;
                // Allowed for user managers, or for anyone on their own row.
                if (canEditUser(accountUser.userPK)) {
                    final String devices = accountUser.devices;
                    String[] splittedDevices;
                    // A null device list becomes an empty array instead of being split.
                    if (devices == null) {
                        splittedDevices = new String[0];
                    } else {
                        splittedDevices = ParseUtils.splitDevicesList(devices);
                    }
                    // accountUser.name is passed where toDisplayableUser uses it as the last name.
                    final NewUserData newUserData = new NewUserData(
                            accountUser.username, accountUser.firstName, accountUser.name,
                            accountUser.email, parameter.deviceNames, null, null,
                            accountUser.pKPermissionRole,
                            new ArrayList<>(Arrays.asList(splittedDevices))
                    );

                    view.openEditUser(new AccountUserDetailsData(newUserData, accountUser.userPK));
                }
            } else {
                toggleUserSelection(parameter);
            }
        }
    }

    private void refreshSession() {
        // Failures are only printed. Deletion results are applied regardless.
        new AccountRefreshUseCase().run().subscribe(v -> { }, Throwable::printStackTrace);
    }

    private void onUsersDeleted(Pair<Set<Long>, Set<Long>> result) {
        view.showProgressBar(false);
        // Only older firmware gets a session refresh after deletion.
        if (!ControllerChecks.INSTANCE.isNewFirmware()) {
            refreshSession();
        }

        if (this.users != null) {
            // Only users whose deletion succeeded are removed. Failed ones stay listed, but the
            // selection is cleared either way.
            this.users = Observable.from(this.users)
                    .filter(user -> !result.first.contains(user.accountUser.userPK))
                    .toList().toBlocking().firstOrDefault(new ArrayList<>());

            selectedUsers.clear();
            selectionMode = false;
            tracker.logEvent(UserRemoveEvent.INSTANCE);


            if (isAttached()) {
                view.setSelectionMode(selectionMode);
                view.showUsers(this.users, new ArrayList<>(this.selectedUsers), selectedUser, canManageUsers());

                // Shows an error if any deletion failed, even though the successful ones were
                // already applied.
                if (result.second.size() > 0) {
                    view.showMessage(R.string.ui7_account_delete_user_error);
                }
            }
        }
    }

    private static boolean canEditUser(long pk) {
        return canManageUsers() || BillingUtils.getLastAccountUserId() == pk;
    }

    private void toggleUserSelection(DisplayableAccountUser parameter) {
        if (selectedUsers.contains(parameter)) {
            selectedUsers.remove(parameter);
            view.setUserSelected(parameter, false);
        } else {
            selectedUsers.add(parameter);
            view.setUserSelected(parameter, true);
        }

        // Deselecting the last user leaves selection mode.
        if (selectedUsers.isEmpty()) {
            selectionMode = false;
            view.setSelectionMode(selectionMode);
        }
    }

    private DisplayableAccountUser toDisplayableUser(AccountUsersListItem user, Map<String, String> deviceNames) {
        // Device names are keyed by userPK as a decimal string, e.g. 42 -> "42". A missing key
        // gives null deviceNames.
        final String devicesValue = deviceNames.get(String.valueOf(user.userPK));
        final Integer permissionLabel = permissionLabel(user);
        final int permissionLevel = PermissionResources.getIconResId(user.pKPermissionRole);
        return new DisplayableAccountUser(user, user.firstName, user.name, user.username, devicesValue, permissionLabel, permissionLevel);
    }

    private List<DisplayableAccountUser> buildDisplayableUsers(UsersAndDeviceNames usersAndDeviceNames) {
        final List<DisplayableAccountUser> displayableUsers = new ArrayList<>();

        List<AccountUsersListItem> users = usersAndDeviceNames.users.users;
        // A null user list from the server yields an empty list.
        if (users != null) {
            Observable.from(users).
                    forEach(user -> displayableUsers.add(toDisplayableUser(user, usersAndDeviceNames.deviceNamesByUser)));
        }
        return displayableUsers;
    }

    private Integer permissionLabel(AccountUsersListItem item) {
        // A null role marks a notification-only user.
        if (item.pKPermissionRole == null) {
            // Notification only
            return R.string.ui7_notification_only_access_level_description;
        } else {
            return PermissionResources.getNameResId(item.pKPermissionRole);
        }
    }

    private static boolean canManageUsers() {
        // Managing users requires UserPermissionEndUser.
        return UserRoles.hasPermission(Identity.Permission.UserPermissionEndUser);
    }

    private static boolean canSelectUsers() {
        return UserRoles.hasPermission(Identity.Permission.UserPermissionPowerUser) ||
                UserRoles.hasPermission(Identity.Permission.UserPermissionEndUser) ||
                UserRoles.hasPermission(Identity.Permission.UserPermissionViewer);
    }

    private static DisplayableAccountUser findCurrentUser(List<DisplayableAccountUser> users) {
        return Observable.from(users)
                .filter(user -> UserPermissions.isCurrentUser(user.accountUser.userPK))
                .toBlocking().firstOrDefault(null);
    }

    private void deleteSelectedUsers() {
        // Permission is checked again when the confirmation arrives.
        if (canManageUsers()) {
            view.showProgressBar(true);
            // Each request reports (userPK, succeeded), with failures mapped to FALSE, so one
            // failure does not stop the rest. The error branch covers a failure of the whole
            // chain.
            addLegacySubscription(
                    Observable.zip(
                            createDeleteRequests(),
                            os -> Observable.from(os)
                                    .map(x -> (Pair<Long, Boolean>) x)
                    )
                            .map(UsersListPresenter::splitDeletionResults)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::onUsersDeleted,
                                    e -> {
                                        view.showProgressBar(false);
                                        showMessage(R.string.ui7_account_delete_user_error);
                                    })
            );
        }
    }

    private Observable<Observable<Pair<Long, Boolean>>> createDeleteRequests() {
        return Observable.from(selectedUsers)
                .subscribeOn(Schedulers.newThread())
                .filter(user -> !UserPermissions.isCurrentUser(user.accountUser.userPK))
                .map(user -> execute(new DeleteUserUseCase(user.accountUser.userPK))
                        .subscribeOn(Schedulers.newThread())
                        .map(v -> new Pair<>(user.accountUser.userPK, Boolean.TRUE))
                        .onErrorReturn(e -> new Pair<>(user.accountUser.userPK, Boolean.FALSE))
                );
    }

    /**
     * Splits the results into succeeded and failed pks, e.g. (5, true), (7, false) gives {5} and
     * {7}.
     */
    private static Pair<Set<Long>, Set<Long>> splitDeletionResults(Observable<Pair<Long, Boolean>> results) {
        final Set<Long> success = new HashSet<>();
        final Set<Long> failure = new HashSet<>();

        Observable.from(results.toList().toBlocking().first())
                .forEach(result -> {
                    if (result.second) {
                        success.add(result.first);
                    } else {
                        failure.add(result.first);
                    }
                });

        return new Pair<>(success, failure);
    }

    /**
     * True only when cached current-user data exists and its role value differs. In that case the
     * cache is also refreshed. A null account or null data gives false.
     */
    private boolean permissionChanged(int currentPermission) {
        Account account = Injection.provideAccounts().getLastAccount();

        if (account != null) {
            UserAccountData data = account.getUserAccountDataHolder().getCurrentUserAccountData();
            if (data != null && data.pKPermissionRole.toValue() != currentPermission) {
                account.getUserAccountDataHolder().refresh();
                return true;
            }
        }

        return false;
    }

    /**
     * Holder for combining the users result with the per-user device names map.
     */
    private static class UsersAndDeviceNames {
        private final AccountUsersList users;
        private final Map<String, String> deviceNamesByUser;

        private UsersAndDeviceNames(AccountUsersList users, Map<String, String> deviceNamesByUser) {
            this.users = users;
            this.deviceNamesByUser = deviceNamesByUser;
        }
    }
}
