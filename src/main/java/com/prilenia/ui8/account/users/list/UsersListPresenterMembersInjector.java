/*
 * Dagger members injector for UsersListPresenter whose injectMembers does nothing. The tracker
 * gets set only through the static injectView call.
 */
package com.prilenia.ui8.account.users.list;

import com.prilenia.ui8.bundle.AnalyticsTracker;

import dagger.MembersInjector;

public final class UsersListPresenterMembersInjector implements MembersInjector<UsersListPresenter> {
    @Override
    public void injectMembers(UsersListPresenter instance) {
        // injection goes through the static methods below
    }


	/**
	 * Despite the parameter name, this assigns the presenter's analytics tracker.
	 */
	public static void injectView(UsersListPresenter instance, AnalyticsTracker view) {
		instance.tracker = view;
	}

}
