/*
 * Holds the observable state that the notifications screen layout binds to, and links some of
 * those fields so that changing one recomputes others. Each bind helper registers one callback on
 * every input and writes a boolean combination of the inputs' current values into a result field.
 * Derived fields update only when an input fires a change, not at construction, so the initial
 * values in the field declarations must already agree with the rules. Derived values also chain:
 * notificationsEnabled is computed by one binding and is an input to the later ones.
 */
package com.prilenia.ui8.register.account.notifications;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.ui8.register.manual.ManualFieldViewModel;

public class NotificationsBindings {
	public final ObservableBoolean pushSwitch = new ObservableBoolean(false);
	public final ObservableBoolean emailSwitch = new ObservableBoolean(false);
	public final ObservableBoolean smsSwitch = new ObservableBoolean(true);
	public final ObservableBoolean phoneSwitch = new ObservableBoolean(false);
	public final ObservableBoolean pushAvailable = new ObservableBoolean(false);
	public final ObservableBoolean smsAvailable = new ObservableBoolean(true);
	public final ManualFieldViewModel phoneField = new ManualFieldViewModel();
	public final ObservableField<String> phoneText = new ObservableField<>("");
	public final ObservableBoolean sendCodeSelected = new ObservableBoolean(false);
	public final ObservableBoolean smsButtonVisible = new ObservableBoolean(false);
	public final ObservableBoolean validateButtonVisible = new ObservableBoolean(false);
	public final ObservableBoolean phoneEditable = new ObservableBoolean(true);
	public final ObservableField<String> countryCodeText = new ObservableField<>("");
	public final ObservableField<String> footerText = new ObservableField<>("");
	public final ObservableBoolean notificationsEnabled = new ObservableBoolean(true);
	public final ObservableBoolean smsButtonEnabled = new ObservableBoolean(false);
	public final ObservableBoolean phoneSwitchEnabled = new ObservableBoolean(false);
	public final ObservableBoolean showInputs = new ObservableBoolean(true);
	public final ObservableBoolean showIcon = new ObservableBoolean(true);
	public final ObservableBoolean showEmailSwitch = new ObservableBoolean(true);
	public final ObservableBoolean emailSwitchEnabled = new ObservableBoolean(true);
	public final ObservableBoolean loading = new ObservableBoolean(false);
	public final ObservableBoolean saving = new ObservableBoolean(false);
	/**
	 * Arguments are inputs first and result last. notificationsEnabled becomes smsAvailable ||
	 * phoneSwitch, and smsButtonEnabled becomes smsButtonVisible && notificationsEnabled.
	 * phoneSwitchEnabled receives writes from both the third binding and the fourth one, which
	 * adds smsSwitch.
	 */
	public NotificationsBindings() {
		bindOr(smsAvailable, phoneSwitch, notificationsEnabled);
		bindAnd(smsButtonVisible, notificationsEnabled, smsButtonEnabled);
		bindAnd(validateButtonVisible, notificationsEnabled, phoneSwitchEnabled);
		bindAll(validateButtonVisible, notificationsEnabled, smsSwitch, phoneSwitchEnabled);
	}

	/**
	 * Keeps result equal to first && second. ObservableBoolean only notifies when its value
	 * actually changes, so setting an input to its current value triggers nothing. Example: first
	 * true and second false give false; flipping second to true fires the shared callback and sets
	 * result to true.
	 */
	private static void bindAnd(final ObservableBoolean first, final ObservableBoolean second, final ObservableBoolean result) {
		Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				result.set(first.get() && second.get());
			}
		};
		first.addOnPropertyChangedCallback(callback);
		second.addOnPropertyChangedCallback(callback);
	}

	/**
	 * One callback instance is shared by both inputs, so whichever input changes, the result is
	 * recomputed from both current values with ||.
	 */
	private static void bindOr(final ObservableBoolean first, final ObservableBoolean second, final ObservableBoolean result) {
		Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				result.set(first.get() || second.get());
			}
		};
		first.addOnPropertyChangedCallback(callback);
		second.addOnPropertyChangedCallback(callback);
	}

	/**
	 * Three-input AND: the result is true only while all three inputs are true, and it is
	 * recomputed when any one of them changes.
	 */
	private static void bindAll(final ObservableBoolean first, final ObservableBoolean second, final ObservableBoolean third, final ObservableBoolean result) {
		Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				result.set(first.get() && second.get() && third.get());
			}
		};
		first.addOnPropertyChangedCallback(callback);
		second.addOnPropertyChangedCallback(callback);
		third.addOnPropertyChangedCallback(callback);
	}
}
