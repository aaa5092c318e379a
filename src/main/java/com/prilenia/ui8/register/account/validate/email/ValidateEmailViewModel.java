/*
 * Holds the bound email field value and the loading and continue flags that the email step's
 * presenter toggles.
 */
package com.prilenia.ui8.register.account.validate.email;

import androidx.databinding.ObservableBoolean;

import com.prilenia.ui8.register.manual.ManualFieldViewModel;

public class ValidateEmailViewModel {
	public final ManualFieldViewModel emailField = new ManualFieldViewModel();
	public final ObservableBoolean loading = new ObservableBoolean();
	public final ObservableBoolean continueEnabled = new ObservableBoolean();
}
