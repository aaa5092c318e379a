package com.prilenia.ui8.account.users.list;

import com.prilenia.ui8.bundle.AnalyticsTracker;

import g.a;

public final class UsersListPresenterMembersInjector implements a<UsersListPresenter> {

	/**
	 * Assigns the tracker field directly, so that field cannot be private in UsersListPresenter.
	 */
	public static void injectView(UsersListPresenter instance, AnalyticsTracker view) {
		instance.tracker = view;
	}

}
