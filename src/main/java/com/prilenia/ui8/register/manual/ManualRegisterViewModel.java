/*
 * Groups the bindable state of the manual register screen: three field models, name text, loading,
 * error, saved, visibility and editing flags. Only nameEmpty is derived, kept in step with
 * nameObservable by a change callback.
 */
package com.prilenia.ui8.register.manual;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ManualRegisterViewModel {

	/**
	 * Each field model clears its own error on text change while it is valid.
	 */
	public final ManualFieldViewModel emailField = new ManualFieldViewModel();
	public final ManualFieldViewModel passwordField = new ManualFieldViewModel();
	public final ManualFieldViewModel confirmField = new ManualFieldViewModel();
	public final ObservableField<String> nameObservable = new ObservableField<>("");
	/**
	 * Recomputed only when nameObservable changes, so it keeps its initial false until the first
	 * set, even though the name starts as "".
	 */
	public final ObservableBoolean nameEmpty = new ObservableBoolean(false);
	public final ObservableField<String> lastNameObservable = new ObservableField<>("");
	public final ObservableField<String> firstNameObservable = new ObservableField<>("");
	public final ObservableBoolean isEnabled = new ObservableBoolean(true);
	public final ObservableBoolean isEditing = new ObservableBoolean(false);
	public final ObservableBoolean isLoading = new ObservableBoolean(false);
	public final ObservableBoolean isError = new ObservableBoolean(false);
	public final ObservableBoolean isSaved = new ObservableBoolean(false);
	public final ObservableBoolean isVisible = new ObservableBoolean(false);

	public ManualRegisterViewModel() {
		nameObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int propertyId) {
				// TextUtils.isEmpty is true for both null and "", so clearing the name either way
				// sets nameEmpty.
				nameEmpty.set(TextUtils.isEmpty(nameObservable.get()));
			}
		});
	}

}
