/*
 * Shows the reset-password dialog and acts as its view for the reset presenter. onCreateDialog
 * inflates a data-bound layout and gives it a view model. It wires submit to the presenter's
 * requestReset and the cancel action to dismissal. It also watches both inputs to toggle the
 * submit flag. The presenter calls back to shake an invalid field, ask for confirmation, show
 * progress or close the dialog.
 */
package com.prilenia.ui8.login.resetpassword;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.EditText;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ForgotPasswordDialogBinding;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.support.MessageDisplay;
import com.prilenia.util2.BuildFlavorKt;

import rx.functions.Action1;

/**
 * Dialog fragment for resetting your profile password
 */
public class ResetPasswordFragment extends BasePresenterDialogFragment< ResetPasswordPresenter > implements ResetPasswordView
{
	/**
	 * Set in onCreateDialog. updateSubmitState runs only from text watchers that are attached
	 * after this is set.
	 */
	private ForgotPasswordDialogBinding binding;

	@Override
	protected ResetPasswordPresenter createPresenter()
	{
		return new ResetPasswordPresenterImpl( this );
	}

	/**
	 * Only afterTextChanged acts: after each edit it recomputes whether submit is allowed.
	 */
	private void watchTextField( EditText view )
	{
		view.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after )
			{

			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count )
			{

			}

			@Override
			public void afterTextChanged( Editable s )
			{
				updateSubmitState();
			}
		} );
	}

	/**
	 * Submit is enabled when either input holds anything other than an empty string or exactly one
	 * space. Example: password "a" and email "" give true. Password " " and email "" give false.
	 * Two spaces still count as content.
	 */
	private void updateSubmitState()
	{
		Editable password = binding.passwordInput.getText();
		Editable email = binding.emailInput.getText();

		if( ( password != null && ! password.toString().isEmpty() && ! password.toString().equals( " " ) ) ||
				( email != null && ! email.toString().isEmpty() && ! email.toString().equals( " " ) ) )
		{
			binding.getViewModel().canSubmit.set( true );
		}
		else
		{
			binding.getViewModel().canSubmit.set( false );
		}

	}

	@Override
	public void showValidationError( int field )
	{
		// Does nothing if the dialog has not been created yet.
		if( binding !=null )
		{
			DeviceViewHelper.INSTANCE.hideSoftKeyboard( getView() );

			// Code 0 shakes the password layout and code 1 shakes the email layout. Any other
			// value only hides the keyboard. The presenter sends 0 when both fields are empty and
			// 1 when the email is not a valid address.
			switch ( field )
			{
				case 0:
					DeviceViewHelper.INSTANCE.shakeView( binding.passwordLayout );
					break;
				case 1:
					DeviceViewHelper.INSTANCE.shakeView( binding.emailLayout );
					break;
			}
		}
	}

	@Override
	public void dismissDialog()
	{
		dismiss();
	}

	@Override
	public Dialog onCreateDialog( Bundle savedInstanceState )
	{
		LayoutInflater mLayoutInflater = getActivity().getLayoutInflater();

		binding = ForgotPasswordDialogBinding.inflate( mLayoutInflater );

		// offline is true whenever the build is not the default flavor.
		binding.setViewModel( new ResetPasswordViewModel( !BuildFlavorKt.isDefaultFlavor() ) );
		// Submit reads the current username and email values from the view model when it is
		// clicked. It hands them to the presenter, which validates them.
		binding.setListener( () -> getPresenter().requestReset( binding.getViewModel().usernameField.valueObservable.get(), binding.getViewModel().emailField.valueObservable.get() ) );
		// The binding's presenter slot only receives a dismiss callback.
		binding.setPresenter( this::dismissDialog );
		watchTextField( binding.passwordInput );
		watchTextField( binding.emailInput );

		AlertDialog alertDialog = new AlertDialog.Builder( mLayoutInflater.getContext() ).setView( binding.getRoot() ).create();
		Window window = alertDialog.getWindow();
		// The title feature is removed and the window background made transparent. Only the
		// inflated layout's content is visible.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(android.R.color.transparent);

		return alertDialog;
	}

	@Override
	public void showConfirmDialog( Action1< Boolean > cb )
	{
		MessageDisplay.Builder builder = new MessageDisplay.Builder( getContext() );

		// Only the positive button reports true; any other button type reports false to the
		// presenter.
		builder.setListener( ( buttonType ) -> cb.call( buttonType == MessageDisplay.ButtonType.POSITIVE ) );
		builder.setStyle( MessageDisplay.Style.DIALOG );
		builder.setDuration( MessageDisplay.Duration.INDEFINITE );
		builder.setTitleRes( R.string.ui7_account_reset_password );
		builder.setMessageRes( R.string.ui7_account_confirm_reset_password );
		builder.setPositiveTextRes( android.R.string.yes );
		builder.setNegativeTextRes( android.R.string.no );

		builder.show();
	}

	@Override
	public void showProgressBar( boolean show )
	{
		// Uses the base fragment's progress display with a generic loading message.
		showProgressBar( show, R.string.ui7_loading_please_wait );
	}
}
