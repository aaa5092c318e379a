/*
 * Presenter contract for the reset dialog: requestReset takes the entered username and email.
 */
package com.prilenia.ui8.login.resetpassword;

import com.prilenia.messaging.Presenter;

public interface ResetPasswordPresenter extends Presenter
{
	void requestReset( String username, String email );
}
