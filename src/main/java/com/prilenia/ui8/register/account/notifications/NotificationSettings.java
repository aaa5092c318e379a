package com.prilenia.ui8.register.account.notifications;



/**
 * How the notifications step of registration is set up: which switches show, and the
 * notifications a new account starts with.
 */
public interface NotificationSettings {
	boolean isSmsVisibleByDefault();

	boolean isScreenVisible();

	boolean isSmsButtonEnabled();

	boolean isPhoneValidationMandatory();

	UserNotifications createDefaultNotifications();
}
