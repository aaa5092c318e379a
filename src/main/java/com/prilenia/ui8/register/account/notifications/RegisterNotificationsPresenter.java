/*
 * Presenter for the notification step. It keeps the push, email and phone choices, the phone
 * number, country and provider, decides whether the phone must be validated, and pushes the
 * resulting state and button states to the view. Defaults come from NotificationSettings and the
 * device locale. A loaded account replaces them only while unchanged is true, that is, before the
 * user edits anything. After resume, setup status arrives from the host's StateProvider, and each
 * change retries a validation that was deferred while the account was being created.
 */
package com.prilenia.ui8.register.account.notifications;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.messaging.StateHolder;
import com.prilenia.util.Validators;
import com.prilenia.ui8.SetupAccountStatus;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.register.account.AccountBasePresenter;
import com.prilenia.ui8.register.account.AccountDataSetter;
import com.prilenia.ui8.register.account.AccountStateHolder;
import com.prilenia.ui8.register.account.StateProvider;
import com.prilenia.ui8.register.account.UserAccountDataSaver;
import com.prilenia.ui8.register.account.models.AccountDataWrapper;
import com.prilenia.util2.CountryLookup;
import com.prilenia.util2.locale.LocaleInfo;
import com.lordemex.data.service.mios.models.info.CountryCode;
import com.lordemex.data.service.mios.models.info.CountryPhoneData;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.account.GetUserAccountUseCase;
import com.lordemex.domain.useCases.controllers.models.PhoneWrapper;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import java.util.Collections;

import rx.functions.Action1;

class RegisterNotificationsPresenter extends AccountBasePresenter<NotificationsView>
		implements NotificationsPresenter, StateHolder<RegisterNotificationsPresenter.SavedState> {
	/**
	 * One instance for the presenter's whole life; a restore copies values into it instead of
	 * replacing it.
	 */
	private final UserNotifications notifications;

	/**
	 * Starts from the locale lookup and is overwritten by a loaded account's provider when one is
	 * present.
	 */
	private Long providerKey;
	private String phone;
	private CountryCode countryCode;
	private final CountryPhoneData countryPhoneData;
	private final boolean smsVisible;
	private final boolean smsEnabled;
	private final boolean phoneValidationMandatory;

	/**
	 * The last account fetched by loadAccount. It is null until the account arrives or if the
	 * fetch failed, and then needsPhoneValidation and isPhoneChanged treat the phone as
	 * unvalidated and changed.
	 */
	private UserAccountDataWrapper accountData;

	/**
	 * Set when validation was requested while the account was still being created; onStateChanged
	 * then retries it.
	 */
	private boolean awaitingValidation;

	private boolean loadingAccount;
	private boolean saving;
	/**
	 * True until the user edits something, and true again after a successful save; while it is
	 * true, a loaded account may overwrite the local values.
	 */
	private boolean unchanged = true;

	private final AccountStateHolder stateHolder = new AccountStateHolder();

	RegisterNotificationsPresenter(NotificationsView view,
				NotificationSettings settings, byte[] countryPhoneData, LocaleInfo localeInfo) {
		super(view);

		// The country data bytes are parsed once; the default provider and country come from
		// matching the device locale against that data.
		this.countryPhoneData = AppInfo.parseCountryPhoneData(countryPhoneData);
		providerKey = CountryLookup.findProviderId(localeInfo, this.countryPhoneData.countryProviders);
		countryCode = CountryLookup.findCountryByCode(localeInfo, this.countryPhoneData.countryCodes);

		notifications = settings.createDefaultNotifications();
		this.smsVisible = settings.isSmsVisibleByDefault();
		this.smsEnabled = settings.isSmsButtonEnabled();
		this.phoneValidationMandatory = settings.isPhoneValidationMandatory();
	}

	@Override
	public void showCountryPicker() {
		view.showCountryCodes(countryPhoneData.countryCodes, countryCode);
	}

	@Override
	public void setCountryCode(CountryCode countryCode) {
		// countryCode must be non-null here; picking the current country again changes nothing.
		if (!countryCode.equals(this.countryCode)) {
			this.countryCode = countryCode;
			unchanged = false;
			refreshNotificationsView();
		}
	}

	@Override
	public void onNotificationsChanged(boolean pushEnabled, boolean emailEnabled, boolean smsEnabled, String phone) {
		// Only fields that differ from the stored state are written, so repeated identical
		// snapshots from the view leave unchanged as it is.
		if (pushEnabled != notifications.isPushEnabled()) {
			notifications.setPushEnabled(pushEnabled);
			unchanged = false;
		}
		if (emailEnabled != notifications.isEmailEnabled()) {
			notifications.setEmailEnabled(emailEnabled);
			unchanged = false;
		}
		// A change to the phone switch or to the number can change whether validation is needed,
		// so the phone field state and the action label are recomputed.
		if (smsEnabled != notifications.isPhoneEnabled()) {
			unchanged = false;
			notifications.setPhoneEnabled(smsEnabled);
			updatePhoneFieldState();
			updateActionLabel();
		}
		if (!TextUtils.equals(this.phone, phone)) {
			unchanged = false;
			this.phone = phone;
			updatePhoneFieldState();
			updateActionLabel();
		}
	}

	@Override
	public void onManualSetupRequested() {
		// Runs the validation flow against the current setup status, then refreshes the buttons,
		// since saving may have started.
		continueValidation(getSetupStatus());
		updateNextButtons();
	}

	private void sendAccountUpdate(Action1<Boolean> callback) {
		UserAccountDataWrapper data = buildUserAccountData();
		submitAccount(data, callback);
		// The submitter gets the full settings, while the host's account data setter gets a
		// payload that carries only the phone.
		updateAccountData(buildAccountPayload());
	}

	private void saveNotifications() {
		saving = true;
		// saving stays true until the submitter calls back; on success, unchanged is set again, so
		// a later account load may apply again.
		sendAccountUpdate(success -> {
			saving = false;

			if (success) {
				unchanged = true;
				view.notifyAccountUpdated(true, isAccountUnvalidated());
			} else
				view.showMessage(R.string.ui8_m_failed_updating_account);
		});
	}

	private void updateAccountData(AccountDataWrapper account) {
		AccountDataSetter setter = view.getAccountCallbacks();
		if (setter != null)
			setter.setAccountData(account, null);
	}

	@Override
	public void resume() {
		super.resume();
		StateProvider sp = view.getNotificationsSettings();
		if (sp != null)
			addNetworkSubscription(stateHolder.bindState(sp, st -> onStateChanged(st)));
		refreshNotificationsView();
	}

	@Override
	public SavedState getState() {
		// Holds a reference to the live notifications object, so the values written are those
		// current when the state is parcelled.
		return new SavedState(this.notifications, this.countryCode, this.phone, this.awaitingValidation, this.unchanged);
	}

	/**
	 * Parcelled in the order notifications, country, phone, awaitingValidation, unchanged; the
	 * Parcel constructor must read in exactly that order.
	 */
	static class SavedState implements Parcelable {
		private final UserNotifications notificationsState;
		private final CountryCode countryCode;
		private final String phone;
		private final boolean awaitingValidation;
		private final boolean unchanged;

		SavedState(UserNotifications notificationsState, CountryCode countryCode, String phone, boolean awaitingValidation, boolean unchanged) {
			this.notificationsState = notificationsState;
			this.countryCode = countryCode;
			this.phone = phone;
			this.awaitingValidation = awaitingValidation;
			this.unchanged = unchanged;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(this.notificationsState, flags);
			dest.writeParcelable(this.countryCode, flags);
			dest.writeString(this.phone);
			dest.writeByte((byte) (this.awaitingValidation ? 1 : 0));
			dest.writeByte((byte) (this.unchanged ? 1 : 0));
		}

		protected SavedState(Parcel in) {
			this.notificationsState = in.readParcelable(UserNotifications.class.getClassLoader());
			this.countryCode = in.readParcelable(CountryCode.class.getClassLoader());
			this.phone = in.readString();
			this.awaitingValidation = in.readByte() != 0;
			this.unchanged = in.readByte() != 0;
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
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

	@Override
	public void loadAccount() {
		SetupAccountStatus state = getSetupStatus();
		// Nothing is fetched until the account exists.
		if (state.isAccountCreated) {
			GetUserAccountUseCase useCase = new GetUserAccountUseCase();
			// Errors become a null account so the stream still emits once; take(1) keeps only the
			// first result. loadingAccount covers the wait, so isValidationRequired reports true
			// in the meantime.
			addLegacySubscription(execute(useCase)
				.onErrorReturn(t -> null)
				.compose(RxUtils.applySchedulers())
				.take(1)
				.doOnSubscribe(() -> {
					loadingAccount = true;
					updateNextButtons();
				})
				.doOnNext(v -> {
					loadingAccount = false;
					updateNextButtons();
				})
				.subscribe(this::onAccountLoaded));
		}
	}

	private void onAccountLoaded(UserAccountDataWrapper account) {
		// Stored even when it is not applied, so validation checks compare against the account's
		// phone while local edits made before it arrived are kept.
		this.accountData = account;
		if (shouldApplyAccount(account)) {
			applyAccountData(account);
			refreshNotificationsView();
		}
	}

	@Override
	public void setState(SavedState state) {
		if (state != null) {
			this.awaitingValidation = state.awaitingValidation;
			// Copied into the existing instance; a null saved notifications object leaves the
			// current values in place.
			this.notifications.copyFrom(state.notificationsState);
			this.countryCode = state.countryCode;
			this.phone = state.phone;
			this.unchanged = state.unchanged;
			refreshNotificationsView();
		}
	}

	private void onStateChanged(SetupAccountStatus state) {
		// Only a deferred validation is retried; otherwise a status change just refreshes the
		// buttons.
		if (awaitingValidation)
			continueValidation(state);
		updateNextButtons();
	}

	private boolean shouldApplyAccount(UserAccountDataWrapper account) {
		return (unchanged && account != null);
	}

	private void applyAccountData(UserAccountDataWrapper account) {
		applyNotificationSettings(account);
		PhoneWrapper phone = account.getPhone();
		if (phone != null)
			applyPhone(phone);
	}

	private void continueValidation(SetupAccountStatus state) {
		// Cleared first, so only the creating-account branch leaves it set. The checks run in
		// order: an account still being created defers; a missing prefix selects the country
		// field; a number failing isPhoneDigits selects the phone field; otherwise the settings
		// are saved once the account exists. If the account is neither created nor being created,
		// nothing happens.
		awaitingValidation = false;
		if (needsPhoneValidation()) {
			if (state.isCreatingAccount()) {
				awaitingValidation = true;
			} else if (countryCode == null || TextUtils.isEmpty(countryCode.prefix)) {
				view.onSelectionChanged(Collections.singletonList(NotificationField.COUNTRY_CODE));
			} else if (!Validators.isPhoneDigits(phone)) {
				view.onSelectionChanged(Collections.singletonList(NotificationField.PHONE));
			} else if (state.isAccountCreated) {
				saveNotifications();
			}
		} else {
			// No validation is needed, so the data is submitted without a callback, the state is
			// treated as saved at once, and the view is told with false as the first flag.
			sendAccountUpdate(null);
			unchanged = true;
			view.notifyAccountUpdated(false, isAccountUnvalidated());
		}
	}

	private void updateActionLabel() {
		// 1 labels the action "next", 2 "validate"
		view.setActionLabel(needsPhoneValidation() ? 2 : 1);
	}

	private void refreshNotificationsView() {
		if (isAttached()) {
			// A missing country is shown as a null prefix.
			String prefix = countryCode == null ? null : countryCode.prefix;
			view.showNotifications(new NotificationsViewState(pushEnabled(), emailEnabled(),
				smsVisible, phoneEnabled(), smsEnabled, phoneValidationMandatory, this.phone, prefix));
			updateActionLabel();
			updateNextButtons();
		}
	}

	private boolean emailEnabled() {
		return notifications.isEmailEnabled();
	}

	private boolean pushEnabled() {
		return notifications.isPushEnabled();
	}

	private boolean phoneEnabled() {
		return notifications.isPhoneEnabled();
	}

	private void applyNotificationSettings(UserAccountDataWrapper data) {
		notifications.setEmailEnabled(data.isEmailNotificationsEnabled());
		notifications.setPushEnabled(data.isPushNotificationsEnabled());
		notifications.setPhoneEnabled(data.isPhoneNotificationsEnabled());
	}

	private void applyPhone(PhoneWrapper phone) {
		this.phone = phone.getPhone();
		if (phone.getpKCountry() != null)
			this.countryCode = CountryLookup.findCountryById(phone.getpKCountry(), countryPhoneData.countryCodes);
		if (phone.getpKProvider() != null)
			this.providerKey = phone.getpKProvider();
	}

	private void updateNextButtons() {
		if (isAttached()) {
			// next is true while saving or while validation is required. sms is true while saving,
			// or when validation is required and a validation is deferred. Example: not saving, a
			// request in progress and awaitingValidation true give (true, true); no request, not
			// loading and not saving give (false, false).
			boolean next = saving;
			boolean sms = saving;
			if (isValidationRequired()) {
				next = true;
				sms = sms || awaitingValidation;
			}

			view.setButtonStates(next, sms);
			updatePhoneFieldState();
		}
	}

	private void updatePhoneFieldState() {
		if (isAttached()) {
			// Example: phone enabled, with the loaded phone validated and equal to the current
			// one, needs no validation, giving 2. An unvalidated phone that the user has not
			// edited gives 1 while a request is in progress and 3 when none is.
			SetupAccountStatus state = getSetupStatus();
			// 2: no phone validation needed; 1: unchanged phone while validation is required; 3: otherwise
			int phoneState = needsPhoneValidation() ? (isPhoneChanged() || !isValidationRequired() ? 3 : 1) : 2;
			// The phone field is locked only while validation is required, the account exists and
			// its data has not arrived yet.
			boolean waitForAccount = (isValidationRequired() && state.isAccountCreated && accountData == null);
			view.setPhoneFieldState(phoneState, waitForAccount);
		}
	}

	private AccountDataWrapper buildAccountPayload() {
		AccountDataWrapper payload = new AccountDataWrapper();
		// The phone is included only when phone notifications are on or validation is mandatory;
		// otherwise the payload carries no phones.
		if (phoneEnabled() || phoneValidationMandatory) {
			PhoneWrapper phone = new PhoneWrapper();
			phone.setPhone(this.phone);
			phone.setpKCountry(this.countryCode == null ? null : this.countryCode.pkCountry);
			phone.setpKProvider(this.providerKey);
			payload.setPhones(Collections.singletonList(phone.createPhone()));
		}
		return payload;
	}

	private UserAccountDataWrapper buildUserAccountData() {
		UserAccountDataWrapper data = new UserAccountDataWrapper();
		if (phoneEnabled() || phoneValidationMandatory) {
			PhoneWrapper phone = new PhoneWrapper();
			phone.setPhone(this.phone);
			phone.setpKCountry(this.countryCode == null ? null : this.countryCode.pkCountry);
			phone.setpKProvider(this.providerKey);
			data.setPhone(phone);
		}
		// The three notification flags are sent whatever the phone state is.
		data.setPushNotifications(pushEnabled()).setEmailNotifications(emailEnabled()).setPhoneNotifications(phoneEnabled());
		return data;
	}

	private SetupAccountStatus getSetupStatus() {
		return this.stateHolder.getState();
	}

	private boolean isValidationRequired() {
		// Both a setup request in progress and an account load still running count as validation
		// required.
		return this.getSetupStatus().hasRequestInProgress || loadingAccount;
	}

	private boolean isPhoneChanged() {
		// Nothing counts as changed while the state is still as loaded or saved; once edited, a
		// missing loaded phone makes any state count as changed.
		if (unchanged)
			return false;
		UserAccountDataWrapper data = accountData;
		if (data == null || data.getPhone() == null) {
			return true;
		} else {
			PhoneWrapper p = data.getPhone();
			return (!TextUtils.equals(phone, p.getPhone()) || isCountryChanged(p));
		}
	}

	private boolean isCountryChanged(PhoneWrapper p) {
		// Changed when only the local side has no country, or when the local country's id differs
		// from the account's id, including a missing account id.
		return ((this.countryCode == null && p.getpKCountry() != null) || (countryCode != null && !Long.valueOf(countryCode.pkCountry).equals(p.getpKCountry())));
	}

	private boolean needsPhoneValidation() {
		UserAccountDataWrapper data = accountData;
		// Validation is needed only when the phone is in use and the loaded phone is missing,
		// unvalidated or edited.
		boolean doValidation = data == null || data.getPhone() == null  || !accountData.getPhone().isValidated() || isPhoneChanged();
		return (phoneValidationMandatory || phoneEnabled()) && doValidation;
	}

	private void submitAccount(UserAccountDataWrapper account, Action1<Boolean> callback) {
		UserAccountDataSaver s = view.getAccountSubmitter();
		if (s != null)
			s.saveUserAccountData(account, callback);
	}

	private boolean isAccountUnvalidated() {
		// A missing account counts as unvalidated.
		return accountData == null || !accountData.isValidated();
	}
}
