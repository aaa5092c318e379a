package com.prilenia.ui8.register.account.notifications;

import com.prilenia.ui8.base.SelectionListener;
import com.prilenia.ui8.register.account.AccountDataSetter;
import com.prilenia.ui8.register.account.DeferredFinishView;
import com.prilenia.ui8.register.account.StateProvider;
import com.prilenia.ui8.register.account.UserAccountDataSaver;
import com.lordemex.data.service.mios.models.info.CountryCode;

import java.util.List;

/**
 * View contract. Selecting a NotificationField points the user at the country or phone input that
 * still needs a value.
 */
public interface NotificationsView extends DeferredFinishView, SelectionListener<NotificationField> {
	/**
	 * Show Country codes list.
	 * @param codes to show
	 * @param selected country code
	 */
	void showCountryCodes(final List<CountryCode> codes, CountryCode selected);

	/**
	 * Set available notifications
	 * @param viewState to show
	 */
	void showNotifications(NotificationsViewState viewState);

	/**
	 * Set the Manual action button
	 * @param state to show
	 */
	void setActionLabel(int state);

	/***
	 * Set the phone field styles
	 * @param state to show
	 * @param waitForAccount whether the phone field is locked until the account is loaded
	 */
	void setPhoneFieldState(int state, boolean waitForAccount);

	/**
	 * Reports the step as finished. success is true only after a confirmed save, and false when
	 * the update was sent without waiting. unvalidated is true when no account is loaded or it is
	 * not validated.
	 */
	void notifyAccountUpdated(boolean success, boolean unvalidated);

	/**
	 * Set the buttons state
	 * @param showNext button
	 * @param showSms button
	 */
	void setButtonStates(boolean showNext, boolean showSms);

	/**
	 * Returns the accompanying StateProvider
	 * @return StateProvider
	 */
	StateProvider getNotificationsSettings();

	/**
	 * Returns the accompanying AccountDataSetter
	 * @return AccountDataSetter
	 */
	AccountDataSetter getAccountCallbacks();

	/**
	 * Returns the accompanying AccountSubmitter
	 */
	UserAccountDataSaver getAccountSubmitter();
}
