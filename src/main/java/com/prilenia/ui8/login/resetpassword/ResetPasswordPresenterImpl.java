/*
 * Validates the reset input, asks the view for confirmation, then runs a reset request. It reports
 * success or failure through the view, which is closed first.
 */
package com.prilenia.ui8.login.resetpassword;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.Validators;
import com.lordemex.domain.account.actions.ResetPasswordRequest;

class ResetPasswordPresenterImpl extends BasePresenter< ResetPasswordView > implements ResetPasswordPresenter
{
	ResetPasswordPresenterImpl( ResetPasswordView view )
	{
		super( view );
	}

	/**
	 * Nothing is sent until the confirm callback gives true. The value is trimmed, and loginMode
	 * marks it as a username or an email.
	 */
	private void requestPasswordReset( String username, final String loginMode )
	{
		view.showConfirmDialog( ( value ) ->
		{
			if ( value )
			{
				// Registering the subscription ties it to the presenter's subscription handling.
				addLegacySubscription(
						executeUseCaseWithProgressMessage(
								new ResetPasswordRequest( username.trim(), loginMode ),
								true,
								R.string.ui7_loading_please_wait )
								.onErrorReturn( ( throwable ) -> false )
								.take( 1 )
								.subscribe( result ->
								{
									// The view may detach while the request runs; only an attached
									// view is dismissed and messaged.
									if ( isAttached() )
									{
										view.dismissDialog();

										view.showMessage( result ? R.string.ui7_account_password_reseted : R.string.ui7_account_reset_password_failed );
									}
								} )
				);
			}
		} );
	}

	@Override
	public void requestReset( String username, String email )
	{
		// A non-empty username takes priority even when an email is also given. Example: username
		// "bob" with email "x" resets by username, and the email is never checked.
		if( TextUtils.isEmpty( username ) && TextUtils.isEmpty( email ) )
		{
			view.showValidationError( 0 );
		}
		else if( TextUtils.isEmpty( username ) )
		{
			if( Validators.isEmail( email ) )
			{
				requestPasswordReset( email, "email" );
			}
			else
			{
				view.showValidationError( 1 );
			}
		}
		else
		{
			requestPasswordReset( username, "username" );
		}
	}
}
