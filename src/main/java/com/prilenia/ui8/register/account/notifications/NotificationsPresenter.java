package com.prilenia.ui8.register.account.notifications;

import com.prilenia.ui8.register.ManualSetupListener;
import com.prilenia.ui8.register.account.StepView;
import com.lordemex.data.service.mios.models.info.CountryCode;

/**
 * Presenter contract for the notifications step. The view reports every edit through
 * onNotificationsChanged with all current values, not only the one that changed.
 */
public interface NotificationsPresenter extends StepView, ManualSetupListener {
	/**
	 * Show Country code picker
	 */
	void showCountryPicker();

	/**
	 * Set a country code
	 * @param countryCode selected country code
	 */
	void setCountryCode(CountryCode countryCode);

	/**
	 * Inform the presenter that the user changed the notification settings
	 * @param pushChecked push notification status
	 * @param emailChecked email notification status
	 * @param smsChecked SMS notification status
	 * @param phone to be notified at
	 */
	void onNotificationsChanged(boolean pushChecked, boolean emailChecked, boolean smsChecked, String phone);

	/**
	 * Load the user's account to prefill the settings
	 */
	void loadAccount();
}
