/*
 * Operations the users list presenter calls on its screen: showing the list with its selection,
 * entering or leaving selection mode, marking single rows, confirming deletion, recreating the
 * screen and opening the details screen for a new or existing user.
 */
package com.prilenia.ui8.account.users.list;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.account.users.details.AccountUserDetailsData;

import java.util.List;

import rx.functions.Action0;

public interface UsersListView extends BaseView {
    void openUserDetails();

    void showUsers(List<DisplayableAccountUser> users, List<DisplayableAccountUser> selectedUsers, DisplayableAccountUser selectedUser, boolean areUsersEnabled);

    /**
     * The count chooses between singular and plural wording, and onUsersDeletion runs only on a
     * positive answer.
     */
    void confirmDeletion(int selectedUsers, Action0 onUsersDeletion);

    void setUserSelected(DisplayableAccountUser displayableAccountUser, boolean checkedStatus);

    void recreateScreen();

    void setAddUsersEnabled(boolean areUsersEnabled);

    void setSelectionMode(boolean selectionMode);

    void openEditUser(AccountUserDetailsData accountUserDetailsData);
}
