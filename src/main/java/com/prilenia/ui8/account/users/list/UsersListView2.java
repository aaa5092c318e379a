/*
 * View contract for the users list; it is also the item listener and adds calls to open and close
 * a user's details.
 */
package com.prilenia.ui8.account.users.list;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.account.users.details.AccountUserDetailsData;

public interface UsersListView2 extends Presenter, AccountUserListItem.AccountUserItemListener {

	void showUserDetails(AccountUserDetailsData accountUserDetailsData);

	void closeDetails();
}
