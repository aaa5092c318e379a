/*
 * Observable data-binding fields for a register screen: the typed email, a loading flag, an
 * enabled flag, and the listener that handles a manual setup request.
 */
package com.prilenia.ui8.register;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class RegisterState
{
	public final ObservableField<String> email = new ObservableField<>("");
	public final ObservableBoolean isLoading = new ObservableBoolean(false);
	public final ObservableBoolean isEnabled = new ObservableBoolean(true);
	public final ManualSetupListener listener;
	
	public RegisterState(ManualSetupListener listener)
	{
		this.listener = listener;
	}
}
