/*
 * Android screen for the notification step of account setup: push, email and phone switches, plus
 * a phone number with a country prefix. User edits to the switches and phone field reach the
 * presenter through ToggleChangeListener. Presenter updates come back through the
 * NotificationsView methods and are written into the shared NotificationsBindings. The listening
 * flag stops that loop while presenter state is being written in. Account access and completion
 * notices go through a host, which is null outside attach and detach.
 */
package com.prilenia.ui8.register.account.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;

import com.homeautomation.signature.R;
import com.prilenia.databinding.RegisterNotificationsBinding;
import com.prilenia.ui8.base.ActionItem;
import com.prilenia.ui8.register.account.AccountDataSetter;
import com.prilenia.ui8.register.account.SetupAccountFragment;
import com.prilenia.ui8.register.account.StateProvider;
import com.prilenia.ui8.register.account.UserAccountDataSaver;
import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodePickerDialog;
import com.prilenia.util2.AppUtils;
import com.prilenia.util2.locale.AndroidLocaleInfo;
import com.lordemex.data.service.mios.models.info.CountryCode;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends SetupAccountFragment<NotificationsPresenter, NotificationField> implements NotificationsView, CountryCodePickerDialog.CountryCodeSelectionListener {
	/**
	 * Null before onAttach and after onDetach; the getters below then return null, and
	 * notifyAccountUpdated is dropped.
	 */
	private NotificationsHost host;
	private RegisterNotificationsBinding binding;
	private final NotificationsBindings bindings = new NotificationsBindings();
	/**
	 * False only while showNotifications copies presenter state into the bindings, so those
	 * programmatic sets are not reported back as user edits.
	 */
	private boolean listening = true;
	/**
	 * Kept so that another request does not stack a second picker; onCreate recovers it by tag
	 * after recreation.
	 */
	private CountryCodePickerDialog countryCodePicker;

	public static NotificationsFragment newInstance() {
		return new NotificationsFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A parent fragment that implements the interface wins; otherwise the activity is cast,
		// which throws ClassCastException if it does not implement NotificationsHost.
		if (getParentFragment() instanceof NotificationsHost)
			this.host = (NotificationsHost) getParentFragment();
		else
			this.host = (NotificationsHost) getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.ui8_m_register);

		FragmentManager fm = getChildFragmentManager();
		// After a configuration change the child fragment manager may still hold the dialog under
		// this tag, so the reference is restored instead of staying null.
		countryCodePicker = (CountryCodePickerDialog) fm.findFragmentByTag("countryCodes");
		// Each input gets its own listener, but every listener sends the full current tuple of
		// push, email, phone and number, so the presenter always receives a complete snapshot.
		bindings.emailSwitch.addOnPropertyChangedCallback(new ToggleChangeListener());
		bindings.phoneSwitch.addOnPropertyChangedCallback(new ToggleChangeListener());
		bindings.pushSwitch.addOnPropertyChangedCallback(new ToggleChangeListener());
		bindings.phoneField.valueObservable.addOnPropertyChangedCallback(new ToggleChangeListener());
		// The account is fetched only on a fresh creation; after a restore, the presenter's saved
		// state is used instead.
		if (savedInstanceState == null && getPresenter() != null)
			getPresenter().loadAccount();
	}

	@Override
	protected List<ActionItem> createActions() {
		List<ActionItem> list = new ArrayList<>();
		NotificationField field = NotificationField.PHONE;
		// Pairs each NotificationField ordinal with a view from the inflated binding, so this must
		// run after onCreateView while binding is non-null.
		list.add(new ActionItem(field.ordinal(), binding.phoneInput));
		field = NotificationField.COUNTRY_CODE;
		list.add(new ActionItem(field.ordinal(), binding.emailInput));
		return list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = RegisterNotificationsBinding.inflate(inflater, container, false);
		// The layout receives the presenter and the observable bindings under these variable
		// names.
		binding.setViewModel(getPresenter());
		binding.setPresenter(bindings);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// Cleared so the fragment does not hold the destroyed view hierarchy; createActions must
		// not run after this point.
		binding = null;
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		this.host = null;
		super.onDetach();
	}

	@Override
	public void showCountryCodes(List<CountryCode> codes, CountryCode selected) {
		// Creates and shows a picker only when none is currently added, so repeated requests
		// produce one dialog.
		if (countryCodePicker == null || !countryCodePicker.isAdded()) {
			countryCodePicker = CountryCodePickerDialog.newInstance(codes, selected);
			countryCodePicker.show(getChildFragmentManager(),"countryCodes");
		}
	}

	@Override
	public void showNotifications(NotificationsViewState viewState) {
		// Suppresses the echo: without it, each set below would fire ToggleChangeListener and call
		// onNotificationsChanged with a half-updated snapshot.
		listening = false;
		bindings.smsSwitch.set(viewState.smsVisible);
		bindings.phoneSwitch.set(viewState.phoneEnabled);
		bindings.pushAvailable.set(viewState.smsButtonEnabled);
		bindings.pushSwitch.set(viewState.pushEnabled);
		bindings.emailSwitch.set(viewState.emailEnabled);
		bindings.smsAvailable.set(viewState.phoneValidationMandatory);
		bindings.phoneField.valueObservable.set(viewState.phone);

		bindings.countryCodeText.set(viewState.countryPrefix);
		// The footer wording depends on whether the SMS option is shown.
		bindings.footerText.set(viewState.smsVisible ? getString(R.string.ui8_m_notifications_footer_text) : getString(R.string.ui8_m_notifications_footer_text_without_sms));
		listening = true;
	}

	@Override
	public void setButtonStates(boolean showNext, boolean showSms) {
		bindings.sendCodeSelected.set(showSms);
	}

	@Override
	public void setActionLabel(int state) {
		// State 1 gives the next label; any other value, such as the 2 the presenter sends when
		// validation is needed, gives validate.
		String phoneText = getString(state == 1 ? R.string.ui8_m_next : R.string.ui8_m_validate);
		bindings.phoneText.set(phoneText);
	}

	@Override
	public void setPhoneFieldState(int state, boolean waitForAccount) {
		// The phone input is locked while waiting for the account. State 1 shows the SMS button, 2
		// shows the validate button, and any other value, such as 3, shows neither.
		bindings.phoneEditable.set(!waitForAccount);
		bindings.smsButtonVisible.set(state == 1);
		bindings.validateButtonVisible.set(state == 2);
	}

	@Override
	public void onCountrySelected(CountryCode countryCode) {
		getPresenter().setCountryCode(countryCode);
	}

	@Override
	public void notifyAccountUpdated(boolean success, boolean unvalidated) {
		if (host != null)
			host.notifyAccountUpdated(success, unvalidated);
	}

	@Override
	public StateProvider getNotificationsSettings() {
		// Returns null when detached; the presenter checks for null before using any of these
		// lookups.
		return host == null ? null : host.getViewModel();
	}

	@Override
	public AccountDataSetter getAccountCallbacks() {
		return host == null ? null : host.getAccountState();
	}

	@Override
	public UserAccountDataSaver getAccountSubmitter() {
		return host == null ? null : host.getAccountSubmitter();
	}

	@Override
	protected NotificationsPresenter createPresenter() {
		Context context = getContext();
		// The raw country_codes resource is read whole into bytes here and parsed by the
		// presenter.
		return new RegisterNotificationsPresenter(this, new ResourceNotificationsSettings(context),
			AppUtils.readRawResource(getResources(), R.raw.country_codes),
			new AndroidLocaleInfo(context));
	}

	private class ToggleChangeListener extends Observable.OnPropertyChangedCallback {
		private void sendToggles() {
			getPresenter().onNotificationsChanged(bindings.pushSwitch.get(), bindings.emailSwitch.get(), bindings.phoneSwitch.get(), bindings.phoneField.valueObservable.get());
		}

		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			// Edits are forwarded only while listening is true, so values written by
			// showNotifications are not sent back.
			if (listening)
				sendToggles();
		}
	}

	public interface NotificationsHost extends SetupAccountFragment.Callback2 {
		StateProvider getViewModel();
		AccountDataSetter getAccountState();
		void notifyAccountUpdated(boolean deferred, boolean unvalidated);
		UserAccountDataSaver getAccountSubmitter();
	}
}
