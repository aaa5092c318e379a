/*
 * Holds the bindable state of one form input: its text, an error message and a validity flag.
 * Whenever the text changes while the flag is true, the error is cleared.
 */
package com.prilenia.ui8.register.manual;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ManualFieldViewModel {

	public final ObservableField<String> valueObservable = new ObservableField<>("");
	public final ObservableField<String> errorObservable = new ObservableField<>("");
	public final ObservableBoolean isValid = new ObservableBoolean(true);

	public ManualFieldViewModel() {
		valueObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int propertyId) {
				// The error is cleared only while the field is valid, so an error set with isValid
				// false survives later typing. Note the error starts as "" but is reset to null
				// here.
				if (isValid.get()) {
					errorObservable.set(null);
				}
			}
		});
	}

}
