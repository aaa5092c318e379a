/*
 * Bindable state for the reset dialog. It holds an offline flag fixed at construction, username
 * and email field models, and a canSubmit flag that the fragment toggles as the inputs change.
 */
package com.prilenia.ui8.login.resetpassword;

import androidx.databinding.ObservableBoolean;

import com.prilenia.ui8.register.manual.ManualFieldViewModel;

public class ResetPasswordViewModel
{
	public final ObservableBoolean offline = new ObservableBoolean();
	public final ManualFieldViewModel usernameField = new ManualFieldViewModel();
	public final ManualFieldViewModel emailField = new ManualFieldViewModel();
	/**
	 * Starts false, so submit stays disabled until an input has content.
	 */
	public ObservableBoolean canSubmit = new ObservableBoolean( false );

	public ResetPasswordViewModel( boolean offline )
	{
		this.offline.set( offline );
	}
}
