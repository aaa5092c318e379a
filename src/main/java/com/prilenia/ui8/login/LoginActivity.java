/*
 * Hosts the login screen: the activity inflates a layout that contains the login fragment and
 * supplies its presenter through createPresenter, passing itself as the view. As that view, it
 * opens the login screen on request and shows progress with a fixed connection message.
 */
package com.prilenia.ui8.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.homeautomation.signature.R;
import com.prilenia.support.LoginNavigator;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.login.fragment.LoginFragment;

public class LoginActivity extends BaseActivity< LoginPresenter > implements LoginView
{
	@Override
	protected LoginPresenter createPresenter()
	{
		return new LoginPresenterImpl( this );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_login_ui8 );

		FragmentManager fm = getSupportFragmentManager();

		// The cast assumes the fragment in this layout slot is a LoginFragment.
		LoginFragment loginFragment = (LoginFragment) fm.findFragmentById( R.id.loginUI8Fragment );
	}

	@Override
	public void openLoginScreen()
	{
		// The check means a second login screen is not opened when one is already showing.
		if( ! LoginNavigator.isOnLoginScreen( this ) )
			LoginNavigator.openLogin( this );
	}

	@Override
	public void showProgressBar( boolean show )
	{
		// Every progress display from this screen uses the same connection text.
		super.showProgressBar( show, R.string.ui7_establishing_connection );
	}
}
